/*
 * A request class without fields; its JSON form is empty.
 */
package ua.com.wl.dlp.data.api.requests.orders.order

class RateOrderRequest

/*
 * Carries no fields; Gson turns it into an empty JSON object.
 */
package ua.com.wl.dlp.data.api.requests.orders.pre_order

class PreOrderRequest

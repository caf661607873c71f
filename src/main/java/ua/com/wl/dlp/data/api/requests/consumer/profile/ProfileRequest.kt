/*
 * A request type with no fields, serialized as an empty object.
 */
package ua.com.wl.dlp.data.api.requests.consumer.profile

class ProfileRequest

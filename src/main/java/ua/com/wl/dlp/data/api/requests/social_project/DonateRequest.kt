/*
 * A field-less request type that serializes to an empty object.
 */
package ua.com.wl.dlp.data.api.requests.social_project

class DonateRequest

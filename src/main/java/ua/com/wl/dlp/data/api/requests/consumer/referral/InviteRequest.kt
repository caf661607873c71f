/*
 * Has no fields, so it serializes to an empty JSON object.
 */
package ua.com.wl.dlp.data.api.requests.consumer.referral

class InviteRequest

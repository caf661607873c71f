package ua.com.wl.dlp.data.api.requests.booking

/**
 * date is "yyyy-MM-dd", time "HH:mm".
 */
data class BookingRequest(
    val shopId: Int,
    val date: String,
    val time: String,
    val guests: Int,
    val comment: String? = null,
)

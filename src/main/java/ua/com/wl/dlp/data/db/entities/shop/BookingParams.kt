package ua.com.wl.dlp.data.db.entities.shop

/**
 * The booking form's values; date is "yyyy-MM-dd" and time "HH:mm".
 */
data class BookingParams(
    val guests: String? = null,
    val comment: String? = null,
    val date: String? = null,
    val time: String? = null,
)

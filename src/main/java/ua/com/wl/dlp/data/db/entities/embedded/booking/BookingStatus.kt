/*
 * Booking states, each paired with an integer code from 0 to 3.
 */
package ua.com.wl.dlp.data.db.entities.embedded.booking

enum class BookingStatus(val value: Int) {
    OPENED(0),
    CONFIRMED(1),
    REJECTED(2),
    REJECTED_BY_CONSUMER(3),
}

/*
 * A booking row in the bookings table; its nested shop column is handled by the Converters type
 * converters named on the class.
 */
package ua.com.wl.dlp.data.db.entities.booking

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import ua.com.wl.dlp.data.db.Converters
import ua.com.wl.dlp.data.db.entities.shop.Shop

/**
 * status holds a BookingStatus value; dateTime is "yyyy-MM-dd'T'HH:mm:ss".
 */
@Entity(tableName = "bookings")
@TypeConverters(Converters::class)
data class Booking(
    @PrimaryKey val id: Int = 0,
    val number: String? = null,
    val status: Int = 0,
    val dateTime: String = "",
    val shop: Shop? = null,
) {
    /**
     * Same value as dateTime, in the same format.
     */
    val dateOfBooking: String
        get() = dateTime
}

package ua.com.wl.dlp.data.db.entities.shop

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import ua.com.wl.dlp.data.db.Converters

/**
 * A shop as the backend sends it; bookingParams are the booking form's values, kept only locally.
 */
@Entity(tableName = "shops")
@TypeConverters(Converters::class)
data class Shop(
    @PrimaryKey val id: Int = 0,
    val name: String? = null,
    val address: String? = null,
    val pictureUrl: String? = null,
    val chain: Chain? = null,
    val cityId: Int? = null,
    val defaultTag: String? = null,
    val tags: List<String>? = null,
    val isFavorite: Boolean = false,
    val hasOffers: Boolean = false,
    val bookingParams: BookingParams? = null,
)

/*
 * Room type converters that turn shops, chains, booking params and tag lists into JSON strings and
 * back, passing null straight through.
 */
package ua.com.wl.dlp.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import ua.com.wl.dlp.data.db.entities.shop.BookingParams
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop

/**
 * Stores nested values as JSON text.
 */
class Converters {
    /**
     * One Gson instance shared by all the converter methods of this object.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromShop(value: Shop?): String? = value?.let(gson::toJson)

    @TypeConverter
    fun toShop(value: String?): Shop? = value?.let { gson.fromJson(it, Shop::class.java) }

    @TypeConverter
    fun fromChain(value: Chain?): String? = value?.let(gson::toJson)

    @TypeConverter
    fun toChain(value: String?): Chain? = value?.let { gson.fromJson(it, Chain::class.java) }

    @TypeConverter
    fun fromBookingParams(value: BookingParams?): String? = value?.let(gson::toJson)

    @TypeConverter
    fun toBookingParams(value: String?): BookingParams? = value?.let { gson.fromJson(it, BookingParams::class.java) }

    @TypeConverter
    fun fromTags(value: List<String>?): String? = value?.let(gson::toJson)

    /**
     * Parsed as an array and then copied into a list, e.g. ["a","b"] gives [a, b].
     */
    @TypeConverter
    fun toTags(value: String?): List<String>? = value?.let { gson.fromJson(it, Array<String>::class.java).toList() }
}

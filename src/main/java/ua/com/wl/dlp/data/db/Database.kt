/*
 * Room database holding the profile, cart offer, shop and booking tables, each reached through its
 * own DAO. It is at version 1 with no exported schema. Changing an entity needs a version bump and
 * a migration, or Room fails when it opens the file.
 */
package ua.com.wl.dlp.data.db

import androidx.room.RoomDatabase
import ua.com.wl.dlp.data.db.dao.BookingsDao
import ua.com.wl.dlp.data.db.dao.CartDao
import ua.com.wl.dlp.data.db.dao.ConsumerDao
import ua.com.wl.dlp.data.db.dao.ShopsDao
import ua.com.wl.dlp.data.db.entities.booking.Booking
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.db.entities.shop.CartOffer
import ua.com.wl.dlp.data.db.entities.shop.Shop

@androidx.room.Database(entities = [Profile::class, CartOffer::class, Shop::class, Booking::class], version = 1, exportSchema = false)
abstract class Database : RoomDatabase() {
    abstract fun consumerDao(): ConsumerDao

    abstract fun cartDao(): CartDao

    abstract fun shopsDao(): ShopsDao

    abstract fun bookingsDao(): BookingsDao
}

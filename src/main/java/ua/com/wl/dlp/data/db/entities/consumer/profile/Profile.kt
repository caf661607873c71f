/*
 * The consumer profile row in the profile table, keyed by id; card number, currency and balance
 * may be null.
 */
package ua.com.wl.dlp.data.db.entities.consumer.profile

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "profile")
data class Profile(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "card_number") val cardNumber: String?,
    val currency: String?,
    val balance: Double?
)

/*
 * A cart line in cart_offers, keyed by offer id and shop id together, so each pair is stored once.
 */
package ua.com.wl.dlp.data.db.entities.shop

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "cart_offers", primaryKeys = ["id", "shop_id"])
data class CartOffer(
    val id: Int,
    @ColumnInfo(name = "shop_id") val shopId: Int,
    val name: String?,
    val price: Float,
    @ColumnInfo(name = "pre_order_count") val preOrderCount: Int
)

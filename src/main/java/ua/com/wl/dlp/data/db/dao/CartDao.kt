package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.CartStatus

@Dao
interface CartDao {
    @Query("SELECT COALESCE(SUM(pre_order_count), 0) AS count, COALESCE(SUM(price * pre_order_count), 0) AS total FROM cart_offers")
    fun observeCartStatus(): Flow<CartStatus>
}

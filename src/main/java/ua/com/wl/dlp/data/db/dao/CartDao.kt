/*
 * Room queries over the cart table: live totals, the offer list, count changes and removal of
 * emptied rows.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.CartOffer
import ua.com.wl.dlp.data.db.entities.shop.CartStatus

@Dao
interface CartDao {
    /**
     * COALESCE gives 0 instead of null for an empty cart, e.g. two offers at 50 and one at 30 give
     * count 3 and total 130.
     */
    @Query("SELECT COALESCE(SUM(pre_order_count), 0) AS count, COALESCE(SUM(price * pre_order_count), 0) AS total FROM cart_offers")
    fun observeCartStatus(): Flow<CartStatus>

    @Query("SELECT * FROM cart_offers")
    fun observeCartOffers(): Flow<List<CartOffer>>

    @Query("SELECT * FROM cart_offers")
    suspend fun getCartOffers(): List<CartOffer>

    /**
     * Changes only a row matching both id and shop; a row that reaches 0 or below stays until
     * deleteEmpty runs.
     */
    @Query("UPDATE cart_offers SET pre_order_count = pre_order_count + :delta WHERE id = :id AND shop_id = :shopId")
    suspend fun addToCount(id: Int, shopId: Int, delta: Int)

    @Query("DELETE FROM cart_offers WHERE pre_order_count <= 0")
    suspend fun deleteEmpty()

    @Query("DELETE FROM cart_offers")
    suspend fun clear()
}

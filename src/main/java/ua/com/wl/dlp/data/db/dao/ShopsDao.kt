/*
 * Shop table access: one-shot and observed reads by id, plus upsert and delete.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Shop

@Dao
interface ShopsDao {
    /**
     * Null when no row has this id; the observed form emits again whenever the table changes.
     */
    @Query("SELECT * FROM shops WHERE id = :id")
    suspend fun getShop(id: Int): Shop?

    @Query("SELECT * FROM shops WHERE id = :id")
    fun observeShop(id: Int): Flow<Shop?>

    @Upsert
    suspend fun upsert(shop: Shop)

    /**
     * Returns the number of deleted rows.
     */
    @Query("DELETE FROM shops WHERE id = :id")
    suspend fun delete(id: Int): Int
}

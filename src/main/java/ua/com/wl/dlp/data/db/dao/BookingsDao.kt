package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.booking.Booking

@Dao
interface BookingsDao {
    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM bookings WHERE id = :id")
    fun observeBooking(id: Int): Flow<Booking?>

    /** The newest stored booking's id: the server numbers bookings in creation order. */
    @Query("SELECT MAX(id) FROM bookings")
    suspend fun newestId(): Int?

    @Upsert
    suspend fun upsert(booking: Booking)

    /**
     * Deleting an absent id changes nothing; observeBooking then emits null for a deleted row.
     */
    @Query("DELETE FROM bookings WHERE id = :id")
    suspend fun delete(id: Int)
}

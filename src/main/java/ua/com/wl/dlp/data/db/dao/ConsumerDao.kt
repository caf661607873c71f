/*
 * Reads the one stored profile, or null when none exists, and updates it by primary key.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile

@Dao
interface ConsumerDao {
    @Query("SELECT * FROM profile LIMIT 1")
    suspend fun getProfile(): Profile?

    @Update
    suspend fun updateProfile(profile: Profile)
}

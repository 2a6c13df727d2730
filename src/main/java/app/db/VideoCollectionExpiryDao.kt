/*
 * When each stored video collection was last refreshed (video_collection_expiry).
 */
package app.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface VideoCollectionExpiryDao {

    @Query("DELETE FROM video_collection_expiry WHERE playlist_id = :id")
    suspend fun deleteById(id: String)
}

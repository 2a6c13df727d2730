/*
 * The video home's stored collections (video_home_collections) with their videos. The stored home
 * expires as a whole: clearing it reads every stored collection id, then deletes the collections.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.video.db.VideoHomeCollectionDbModel
import app.video.db.VideoHomeCollectionEntity

@Dao
interface VideoHomeCollectionDao {

    @Transaction
    @Query("SELECT * FROM video_home_collections ORDER BY `order` ASC")
    suspend fun getAll(): List<VideoHomeCollectionDbModel>

    @Query("SELECT playlist_id FROM video_home_collections")
    suspend fun getExpiredIds(): List<String>

    @Query("DELETE FROM video_home_collections")
    suspend fun deleteExpiredSaved()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(collections: List<VideoHomeCollectionEntity>)
}

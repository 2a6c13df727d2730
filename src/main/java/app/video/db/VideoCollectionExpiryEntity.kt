/*
 * Keeps one lastUpdatedAt value per playlist id, with playlistId as the key.
 */
package app.video.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "video_home_collection_expiry"
)
data class VideoCollectionExpiryEntity(
    @PrimaryKey val playlistId: String,
    val lastUpdatedAt: Long
)

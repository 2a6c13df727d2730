/*
 * Holds one video home collection per playlistId. VideoHomeCollectionDbModel joins videos to it
 * through playlist_videos on that id.
 */
package app.video.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "video_home_collection"
)
data class VideoHomeCollectionEntity(
    @PrimaryKey val playlistId: String,
    val name: String,
    val type: String,
    val order: Int,
    val updatedAt: Long
)

/*
 * Stores one video per string id. Rows in chapters and playlist_videos reference this id and are
 * deleted when the video is deleted.
 */
package app.video.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "videos")
data class VideoEntity(
    @PrimaryKey val id: String,
    val title: String,
    val description: String,
    val duration: Long,
    val poster: String,
    val thumbnail: String,
    val sources: List<String>?,
    val tags: List<String>?,
    val manifestUrlTtl: Long,
    val isLive: Boolean,
    val contentType: String,
    val publishedAt: String?,
    val url: String,
    val key: String,
    val fetchedAt: Long,
    val updatedAt: Long
)

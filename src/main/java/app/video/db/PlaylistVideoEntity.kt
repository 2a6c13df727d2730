/*
 * Links videos to playlists, keyed by playlistKey and videoId together, so each pair is stored
 * once. Deleting a video removes its links.
 */
package app.video.db

import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = "playlist_videos",
    primaryKeys = ["playlistKey", "videoId"],
    foreignKeys = [
        ForeignKey(
            entity = VideoEntity::class,
            parentColumns = ["id"],
            childColumns = ["videoId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class PlaylistVideoEntity(
    val id: Long = 0,
    val playlistId: String,
    val videoId: String,
    val playlistKey: String,
    val updatedAt: Long = System.currentTimeMillis()
)

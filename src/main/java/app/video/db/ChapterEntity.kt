/*
 * Stores one chapter row per video start time and title, linked to a video by videoId. The foreign
 * key deletes a video's chapters with the video, and the index serves lookups by videoId.
 */
package app.video.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "chapters",
    foreignKeys = [
        ForeignKey(
            entity = VideoEntity::class,
            parentColumns = ["id"],
            childColumns = ["videoId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["videoId"])]
)
data class ChapterEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val videoId: String,
    val startSeconds: Int,
    val title: String,
    val aiGenerated: Boolean
)

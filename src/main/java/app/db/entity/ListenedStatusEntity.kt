/*
 * Room row in audio_progress_completed, keyed by column teg_id (property id), holding an update
 * time and an optional audio URL.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "audio_progress_completed")
data class ListenedStatusEntity(
    @PrimaryKey
    @ColumnInfo(name = "teg_id")
    val id: String,
    @ColumnInfo(name = "last_updated_at")
    val lastUpdatedAt: Long,
    @ColumnInfo(name = "audio_url")
    val url: String?,
)

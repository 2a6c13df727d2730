/*
 * Room row recording one teg id in migrated_completed_content with its last update timestamp.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "migrated_completed_content")
data class MigratedCompletedContent(
    @PrimaryKey
    val tegId: String,
    @ColumnInfo(name = "last_updated_at")
    val lastUpdatedAt: Long,
)

/*
 * Room row in read_status recording one teg id, its primary key, with a last update timestamp.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "read_status")
data class ReadStatusEntity(
    @PrimaryKey
    @ColumnInfo(name = "teg_id")
    val tegId: String,
    @ColumnInfo(name = "last_updated_at")
    val lastUpdatedAt: Long,
)

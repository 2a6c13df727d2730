package app.content.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * How far an article has been read: the list position and pixel offset reached, per teg id, and
 * when that was saved.
 */
@Entity(tableName = "read_positions")
data class ReadPosition(
    @PrimaryKey
    @ColumnInfo(name = "teg_id")
    val tegId: String,
    val position: Int,
    val offset: Int,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
)

package follow

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the follow table: whether the user follows the topic, show or tag [id] of [type],
 * and when that was last changed (epoch milliseconds).
 */
@Entity(tableName = "follow")
data class FollowEntity(
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "type")
    val type: String,
    @ColumnInfo(name = "isFollowing")
    val isFollowing: Boolean,
)

package app.content.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Paging keys of a podcast's episode list: the pages before and after the one stored (null at
 * either end), and whether the list is grouped by season.
 */
@Entity(tableName = "episode_remote_keys")
data class EpisodeRemoteKeys(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "prev_page")
    val prevPage: Int?,
    @ColumnInfo(name = "next_page")
    val nextPage: Int?,
    @ColumnInfo(name = "is_seasonal", defaultValue = "0")
    val isSeasonal: Boolean,
)

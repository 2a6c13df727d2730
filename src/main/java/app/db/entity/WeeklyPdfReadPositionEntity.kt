package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stores the last-read page index for each weekly PDF edition.
 * Keyed by [editionId].
 */
@Entity(tableName = "weekly_pdf_read_position")
data class WeeklyPdfReadPositionEntity(
    /** Weekly edition identifier. */
    @PrimaryKey
    @ColumnInfo(name = "edition_id")
    val editionId: String,

    /** Page index of the last-read page. */
    @ColumnInfo(name = "page_index")
    val pageIndex: Int,

    /** Time of the last update. */
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
)

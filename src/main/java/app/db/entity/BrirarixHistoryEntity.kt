/*
 * Room row recording playback history for one item: audio listen and video watch positions in
 * seconds, total duration, completion flags, a content type string, an update timestamp and a sync
 * status. The primary constructor takes every column. The secondary one takes all but syncStatus
 * and sets it to "PENDING".
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows are keyed by id alone, so a second insert with the same id conflicts with the first. The
 * DAO's conflict strategy decides what happens. Progress columns are nullable Doubles, so
 * fractional seconds are kept and a missing position stays null rather than zero.
 */
@Entity(tableName = "brirarix_history")
data class BrirarixHistoryEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "article_teg_id")
    val articleTegId: String?,
    @ColumnInfo(name = "audio_url")
    val audioUrl: String?,
    @ColumnInfo(name = "is_ai_generated")
    val isAiGenerated: Boolean,
    @ColumnInfo(name = "listen_progress_in_sec")
    val listenProgressInSec: Double?,
    @ColumnInfo(name = "watch_progress_in_sec")
    val watchProgressInSec: Double?,
    @ColumnInfo(name = "total_duration_in_sec")
    val totalDurationInSec: Double?,
    @ColumnInfo(name = "content_type")
    val contentType: String,
    @ColumnInfo(name = "audio_listen_completed")
    val audioListenCompleted: Boolean,
    @ColumnInfo(name = "watch_completed")
    val watchCompleted: Boolean,
    @ColumnInfo(name = "last_updated_at")
    val lastUpdatedAt: Long,
    @ColumnInfo(name = "sync_status")
    val syncStatus: String,
    @ColumnInfo(name = "asset_id")
    val assetId: String?
) {
    /**
     * Passes its twelve arguments to the primary constructor in the same order, inserting
     * "PENDING" as syncStatus just before assetId.
     */
    constructor(
        id: String,
        articleTegId: String?,
        audioUrl: String?,
        isAiGenerated: Boolean,
        listenProgressInSec: Double?,
        watchProgressInSec: Double?,
        totalDurationInSec: Double?,
        contentType: String,
        audioListenCompleted: Boolean,
        watchCompleted: Boolean,
        lastUpdatedAt: Long,
        assetId: String?
    ) : this(
        id,
        articleTegId,
        audioUrl,
        isAiGenerated,
        listenProgressInSec,
        watchProgressInSec,
        totalDurationInSec,
        contentType,
        audioListenCompleted,
        watchCompleted,
        lastUpdatedAt,
        "PENDING",
        assetId
    )
}

/*
 * Tracks one item's listen and watch positions in seconds, its total duration, its completion
 * flags, a sync status string and its update time.
 */
package app.content.cache

data class BrirarixHistoryEntity(
    val id: String,
    val articleTegId: String?,
    val audioUrl: String?,
    val isAiGenerated: Boolean,
    val listenProgressInSec: Double?,
    val watchProgressInSec: Double?,
    val totalDurationInSec: Double?,
    val contentType: String,
    val audioListenCompleted: Boolean,
    val watchCompleted: Boolean,
    val lastUpdatedAt: Long,
    val syncStatus: String,
    val assetId: String?
)

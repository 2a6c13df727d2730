/*
 * Holds one progress record: position, optional duration, completion and update time.
 */
package app.podcast

data class RemoteProgress(
    val id: String,
    val activity: HistoryEventType,
    val audioId: String?,
    val assetId: String?,
    val positionMs: Long,
    val durationMs: Long?,
    val completed: Boolean,
    val updatedAtMs: Long,
)

package app.sync.model

/**
 * One stored listening and watching progress row for an episode or video, with the state of its
 * sync to the server.
 */
data class ProgressHistory(
    val id: String,
    val tegId: String?,
    val audioId: String?,
    val assetId: String?,
    val listenProgressMs: Long?,
    val totalDurationMs: Long?,
    val audioListenCompleted: Boolean,
    val contentType: String,
    val isAiGenerated: Boolean,
    val watchProgressMs: Long?,
    val watchCompleted: Boolean,
    val lastUpdatedAt: Long,
    val syncState: SyncState,
)

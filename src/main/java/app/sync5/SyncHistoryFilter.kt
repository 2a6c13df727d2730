package app.sync5

import app.sync.model.ProgressHistory

/**
 * Shared filter that determines which history rows are syncable to the
 * Brirarix API.
 */
object SyncHistoryFilter {

    /** Content types that can be synced. */
    val syncableTypes: List<String> = listOf(
        "episode",
        "video"
    )

    /**
     * Returns true when [history] should be included in a sync batch.
     * Episodes always pass; videos require a non-blank `audioId`.
     */
    fun isSyncable(history: ProgressHistory): Boolean = when (history.contentType) {
        "episode" -> true
        "video" -> !history.audioId.isNullOrBlank()
        else -> false
    }
}

package app.media.tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Impression dedup helper for media exposure tracking.
 *
 * Tracks the last (itemId, playerType) pair we fired for and skips duplicates.
 *
 * Different playerType within the same item IS a new exposure → fires a fresh impression.
 *
 * @param trackMediaImpressionUseCase the impression dispatch abstraction.
 */
class MediaImpressionTracker(
    private val trackMediaImpressionUseCase: TrackMediaImpressionUseCase,
) {
    /**
     * Key of the last pair an impression was launched for; a call with an equal pair does nothing.
     */
    private var lastKey: Pair<String, String>? = null
    private var pendingJob: Job? = null

    fun reset() {
        pendingJob?.cancel()
        pendingJob = null
        // Clearing the key lets the same pair fire again after reset.
        lastKey = null
    }

    fun trackImpression(
        scope: CoroutineScope,
        itemId: String,
        playerType: String,
        buildParam: (String?) -> Any,
    ) {
        val key = itemId to playerType
        if (key == lastKey) return
        // A new pair cancels an earlier impression whose job has not finished yet.
        pendingJob?.cancel()
        lastKey = key
        pendingJob = scope.launch {
            // buildParam always receives null here.
            trackMediaImpressionUseCase(buildParam(null))
        }
    }
}

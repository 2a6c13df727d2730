/*
 * Runs the automatic selection for a CandidateManager: each new version value starts a pass that
 * waits and then writes the chosen key to selectedKey. collectLatest cancels a pass that is still
 * waiting when a newer version arrives, so a burst of bumps yields one pass.
 */
package app.candidate

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class DelayedSelection(private val manager: CandidateManager) {

    suspend fun observeVersion() {
        manager.version.collectLatest {
            selectAfterDelay(it)
        }
    }

    // Waits briefly, then selects the top-most, left-most candidate that is fully visible.
    private suspend fun selectAfterDelay(version: Int) {
        delay(120)
        if (manager.anyCheckPasses()) return

        val selected = manager.selectedKey
        if (!manager.autoSelect) {
            selected.value = null
            return
        }

        val visibleRect = manager.computeVisibleRect()
        var bestKey: String? = null
        var bestMinY = Float.MAX_VALUE
        var bestMinX = Float.MAX_VALUE

        for ((key, candidate) in manager.candidates) {
            val geometry = candidate.geometry.invoke() ?: continue
            if (visibleRect == null || !CandidateManager.isVisibleInBounds(geometry, visibleRect)) continue
            val bounds = geometry.unclipped
            // Example: two candidates with tops 10 and 10 and lefts 50 and 20 select the second.
            // Strict comparisons keep the earlier key on exact ties.
            if (bounds.top < bestMinY || (bounds.top == bestMinY && bounds.left < bestMinX)) {
                bestMinX = bounds.left
                bestMinY = bounds.top
                bestKey = key
            }
        }

        // With no qualifying candidate, bestKey stays null, which clears the selection.
        if (bestKey != manager.selectedKeyFlow.value) {
            selected.value = bestKey
        }
    }
}

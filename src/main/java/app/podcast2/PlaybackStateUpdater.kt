/*
 * Copies a set of playback values onto AudioModeButtons. If a composition is present and the rate
 * is finite, it shows the buttons and runs PlaybackStateUpdater2 in a context chosen by priority.
 * The buttons are finished on every path that reaches that run.
 */
package app.podcast2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import model.Composition
import playback.PlaybackStateUpdater2

class PlaybackStateUpdater(
    private val audioModeButtons: AudioModeButtons,
    private val actionType: Int,
    private val availabilityStatus: Int,
    private val isEnabled: Boolean,
    private val level: Float,
    private val composition: Composition?,
    private val offset: Float,
    private val animate: Boolean,
    private val priority: ContextMenuItems,
) : suspend () -> Unit {

    /**
     * startOffset and level are reset before either early return, so every exit leaves them
     * cleared.
     */
    override suspend fun invoke() {
        audioModeButtons.actionType = actionType
        val visibleState = audioModeButtons.visibleState
        audioModeButtons.availabilityStatus = availabilityStatus
        audioModeButtons.isEnabled = isEnabled
        audioModeButtons.rate = level
        audioModeButtons.startOffset = null
        audioModeButtons.composition = composition
        audioModeButtons.offset = offset
        audioModeButtons.animate = animate
        audioModeButtons.level = Long.MIN_VALUE
        // With no composition the buttons are hidden and finish is not called.
        if (composition == null) {
            visibleState.value = false
            return
        }
        // An infinite rate jumps offset to maxOffset and replaces actionType with
        // availabilityStatus.
        if (level.isInfinite()) {
            audioModeButtons.offset = audioModeButtons.maxOffset.value
            visibleState.value = false
            audioModeButtons.actionType = availabilityStatus
            return
        }
        visibleState.value = true
        try {
            // Ordinal 0 keeps the caller's cancellation, while 1 lets the work run through
            // cancellation. Any other ordinal throws, which still reaches finish.
            val context: CoroutineContext = when (priority.ordinal) {
                0 -> EmptyCoroutineContext
                1 -> NonCancellable
                else -> throw NoWhenBranchMatchedException()
            }
            // Captures the caller's job before switching context, so PlaybackStateUpdater2
            // receives the outer job.
            val job = coroutineContext.job
            withContext(context, PlaybackStateUpdater2(priority, job, availabilityStatus, actionType, audioModeButtons))
            // Rethrows the caller's cancellation after a NonCancellable run completes.
            coroutineContext.ensureActive()
        } finally {
            audioModeButtons.finish(false)
        }
    }
}

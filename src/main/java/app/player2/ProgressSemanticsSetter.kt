/*
 * Fills accessibility semantics for a progress bar: the current position from progressState,
 * within 0 to duration, with no steps and a fixed description. Kind 1 also sets traversal index
 * -12, so it is visited before siblings with higher indices.
 */
package app.player2

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.traversalIndex

class ProgressSemanticsSetter(
    val duration: Long,
    val progressState: MutableLongState,
    val kind: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            1 -> {
                receiver.traversalIndex = -12.0f
                // The position is read each time the block runs, so it reports the latest value; a
                // Long beyond float precision loses low digits.
                receiver.progressBarRangeInfo = ProgressBarRangeInfo(progressState.longValue.toFloat(), 0.0f..duration.toFloat(), 0)
                receiver.contentDescription = "playback progress"
                Unit
            }

            else -> {
                receiver.progressBarRangeInfo = ProgressBarRangeInfo(progressState.longValue.toFloat(), 0.0f..duration.toFloat(), 0)
                receiver.contentDescription = "Playback progress"
                Unit
            }
        }
    }
}

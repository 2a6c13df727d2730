/*
 * Runs one of two actions on a ZoomableNode, chosen by kind. Kind 0 clears the pending double-tap
 * flag and empties both sample buffers of the gesture tracker. Any other kind launches a
 * FetchMenuAction in the node's coroutine scope.
 */
package app.layout.motion

import buffers.SampleBuffer
import coroutines.CoroutineUtils
import app.dispatch4.KeyboardDurationDetector
import app.coroutines.FetchMenuAction
import samples.Sample

class ResetLambda(
    private val owner: ZoomableNode,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val owner = this.owner
                owner.doubleTapPending = null
                // Drop all recorded samples and reset the tracker.
                val tracker = owner.zoomState.gestureState.tracker as KeyboardDurationDetector
                val primary = tracker.primary as SampleBuffer
                (primary.samples as Array<Sample?>).fill(null)
                // Nulling the slots drops the old samples, and a size of 0 makes the buffer read
                // as empty.
                primary.size = 0
                val secondary = tracker.secondary as SampleBuffer
                (secondary.samples as Array<Sample?>).fill(null)
                secondary.size = 0
                tracker.lastTimestamp = 0L
            }
            else -> CoroutineUtils.launch(this.owner.coroutineScope, null, null, FetchMenuAction(this.owner, null, 2), 3)
        }
    }
}

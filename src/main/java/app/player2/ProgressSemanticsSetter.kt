package app.player2

import androidx.compose.runtime.MutableLongState

class ProgressSemanticsSetter(
    val duration: Long,
    val progressState: MutableLongState,
    val kind: Int,
) : Function1<wn.e0_2, Unit> {
    override fun invoke(receiver: wn.e0_2) {
        // Kind 1 also calls x with -12.0f and uses a lowercase label.
        when (kind) {
            1 -> {
                wn.b0_2.x(receiver, -12.0f)
                // Both values become Float, which holds integers exactly only up to 2^24
                // (16,777,216). Larger positions round.
                wn.b0_2.p(receiver, wn.k_2(progressState.longValue.toFloat(), 0.0f..duration.toFloat(), 0))
                wn.b0_2.i(receiver, "playback progress")
                Unit
            }

            else -> {
                wn.b0_2.p(receiver, wn.k_2(progressState.longValue.toFloat(), 0.0f..duration.toFloat(), 0))
                wn.b0_2.i(receiver, "Playback progress")
                Unit
            }
        }
    }
}

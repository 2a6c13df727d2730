package tasks

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.snapshotFlow
import app.candidate.CandidateManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The tracking effect of autoplay's AutoPlayScrollGate, kind 3 (written from that caller; the first
 * commit's body stands nowhere): each time [state] stops scrolling, the coordinator selects again
 * (while it scrolls, the gate's check holds any selection back).
 */
class SuspendLambdaDispatch(
    private val kind: Int,
    private val state: ScrollableState,
    private val manager: CandidateManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { state.isScrollInProgress }.collect { scrolling ->
            if (!scrolling) manager.bumpVersion()
        }
    }
}

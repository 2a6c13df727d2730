package app.home3

import androidx.compose.runtime.withFrameMillis
import kotlinx.coroutines.CoroutineScope

class FrameWaitAction(
    val skipFrameWait: Boolean,
    val waitForFrame: Boolean,
    val block: () -> Unit
) {
    // Runs the block on the next frame unless waiting is skipped or not requested.
    suspend operator fun invoke(scope: CoroutineScope) {
        if (skipFrameWait || !waitForFrame) return
        // withFrameMillis suspends until the next frame; the frame time passed in is ignored.
        withFrameMillis { block() }
    }
}

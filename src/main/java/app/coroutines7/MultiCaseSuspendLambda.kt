/*
 * The coroutine bodies that BasePlaybackController launches, by kind: 1, when the player paused at
 * the end of an item (pauseAtEndOfMediaItems), ends the track as the controller does
 * (onTrackEnded: the audio controller moves to the next item or stops for the sleep timer).
 */
package app.coroutines7

import app.playback4.BasePlaybackController
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
fun MultiCaseSuspendLambda(
    controller: BasePlaybackController,
    completion: Any?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        1 -> controller.onTrackEnded()
    }
}

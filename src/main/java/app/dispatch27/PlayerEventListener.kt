/*
 * Forwards player events to a handler until it throws; the first exception fails the waiting
 * coroutine, and later events are ignored.
 */
package app.dispatch27

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

class PlayerEventListener(onEvents: (VideoPlayer, PlayerEvents) -> Unit, continuation: CancellableContinuation<Any?>) : PlayerListener {
    private val handler = onEvents
    private val isResumed = AtomicBoolean(false)
    private val continuation = continuation

    override fun onEvents(player: VideoPlayer, events: PlayerEvents) {
        if (!isResumed.get()) {
        try {
            handler.invoke(player, events)
        } catch (stack: Throwable) {
            // Set before resuming so later onEvents calls return without invoking the handler.
            isResumed.set(true)
            continuation.resumeWith(Result.failure(stack))
        }} else { return
        }
    }
}

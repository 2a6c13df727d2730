/*
 * Connects player event callbacks to a waiting cancellable coroutine. Each event batch goes to the
 * handler, and a throw from the handler closes the listener and fails the continuation.
 */
package app.player3

import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resumeWithException

/**
 * Forwards player events to [onEvents] until it throws once; that error then
 * fails [continuation] and later events are ignored.
 */
internal class SingleShotEventsListener(
    private val onEvents: (MediaPlayer2, PlayerEvents) -> Unit,
    private val continuation: CancellableContinuation<Any>) : PlayerListener {

    /**
     * Starts false and is only ever set to true, inside the catch.
     */
    private val closed = AtomicBoolean(false)

    override fun onEvents(player: MediaPlayer2, events: PlayerEvents) {
        try {
            // Once closed, later batches return here and never reach the handler.
            if (closed.get()) return

            onEvents.invoke(player, events)
        } catch (e: Throwable) {
            closed.set(true)
            continuation.resumeWithException(e)
        }
    }
}

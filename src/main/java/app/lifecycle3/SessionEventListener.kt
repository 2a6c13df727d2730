/*
 * Reacts to core events for a Coordinator, with kind choosing one of two behaviours. Kind 0
 * handles session events by submitting a request and clearing quaternary. Any other kind answers a
 * trigger event by scheduling a SessionTimeoutTask one second later.
 */
package app.lifecycle3

import appstate.isDisabled
import com.google.android.gms.internal.ads.yf_2
import app.ads4.Coordinator
import app.subscription.Consumer2
import app.subscription.Disposable
import events.CoreEvent
import events.SessionStateEvent
import events.TriggerEvent
import app.core.ReplyStateHolder
import threading.BackgroundExecutor

class SessionEventListener(val owner: Coordinator, val token: Int, val kind: Int) : Consumer2 {
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val event = o as CoreEvent
                val player = owner
                // For any event typed session, quaternary is disposed and cleared whether or not a
                // submission was made.
                if (event.type == "session") {
                    if (event is SessionStateEvent && !isDisabled()) {
                        val bus = ReplyStateHolder.getInstance()
                        // Nothing is submitted when no holder instance exists, and the disposal
                        // below still happens.
                        if (bus != null) {
                            bus.submit(yf_2(token, player, 8))
                        }
                    }
                    (player.quaternary as Disposable?)?.dispose()
                    player.quaternary = null
                }
            }
            else -> {
                val event = o as CoreEvent
                val player = owner
                if (event is TriggerEvent) {
                    val callback = SessionTimeoutTask(player, token, 0)
                    // Kind 0 of SessionTimeoutTask runs after the 1000 ms delay.
                    BackgroundExecutor.executeDelayed(callback, 1000L)
                }
            }
        }
    }
}

/*
 * Runs the two stages of a session timeout for a Coordinator. Kind 0 queues a kind 1 copy with the
 * same owner and token, then disposes and clears quaternary. Kind 1 submits the same request that
 * SessionEventListener sends on a session event.
 */
package app.lifecycle3

import appstate.isDisabled
import com.google.android.gms.internal.ads.yf_2
import app.ads4.Coordinator
import app.subscription.Disposable
import app.core.ReplyStateHolder
import threading.BackgroundExecutor

class SessionTimeoutTask(val owner: Coordinator, val token: Int, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val player = owner
                // When disabled, nothing is queued and quaternary keeps its current value.
                if (!isDisabled()) {
                    val client = SessionTimeoutTask(player, token, 1)
                    BackgroundExecutor.execute(client)
                    (player.quaternary as Disposable?)?.dispose()
                    player.quaternary = null
                }
            }
            else -> {
                val player = owner
                val bus = ReplyStateHolder.getInstance()
                if (bus != null) {
                    bus.submit(yf_2(token, player, 8))
                }
            }
        }
    }
}

/*
 * Receives broadcasts with the "liskov.player.pip.ACTION_MEDIA_CONTROL" action and forwards
 * action_type 1 or 2 to the callback. Other values, and a missing extra (read as -1), are ignored.
 * An IllegalStateException during handling is logged rather than thrown. unregister clears the
 * callback before unregistering, so broadcasts received afterwards reach no callback.
 */
package app.jobs2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging4.SubscriberRegistry

internal class PipMediaControlReceiver : BroadcastReceiver() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var registered = false
    var callback: CardImageStyle? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            if (intent != null && intent.action == "liskov.player.pip.ACTION_MEDIA_CONTROL") {
                when (intent.getIntExtra("action_type", -1)) {
                    // Types 1 and 2 both make the same call; onMediaControlAction receives no
                    // argument telling them apart.
                    1 -> callback?.onMediaControlAction()
                    2 -> callback?.onMediaControlAction()
                }
            }
        } catch (e: IllegalStateException) {
            SubscriberRegistry.logger.error(e)
        }
    }

    fun unregister(context: Context) {
        try {
            // Returns at once unless registered is true, so the context is only asked to
            // unregister after something has set the flag.
            if (!registered) return

            callback = null
            // If the context has no record of this receiver, the IllegalArgumentException is
            // caught and logged as a warning.
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            SubscriberRegistry.logger.warning(e)
        }
    }
}

/*
 * Forwards picture-in-picture control broadcasts to pipControlListener. Only intents with the
 * action "liskov.player.pip.ACTION_MEDIA_CONTROL" count. action_type 1 and 2 both call
 * onMediaControl, and any other value is ignored, including the -1 default for a missing extra.
 * unregister does nothing unless initialized is true.
 */
package app.media2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receiver for PiP playback controls.
 *
 * This receiver handles PiP actions by delegating them to a PiP controller callback.
 */
class PipMediaControlReceiver : BroadcastReceiver() {
  @JvmField
  var pipControlListener: PipControlListener? = null
  @JvmField
  var initialized = false

  /**
   *  Unregisters this receiver and drops the control listener.
   */
  fun unregister(context: Context) {
    try {
      if (!initialized) {
        return
      }
      pipControlListener = null
      context.unregisterReceiver(this)
    } catch (exc: IllegalArgumentException) {
      ol1.d_2.a.b(exc)
      return
    }
  }

  override fun onReceive(context: Context?, intent: Intent?) {
    try {
      intent?.takeIf { action ->
        action.action == "liskov.player.pip.ACTION_MEDIA_CONTROL"
      }?.apply {
        when (getIntExtra("action_type", -1)) {
          2 -> pipControlListener?.onMediaControl()
          1 -> pipControlListener?.onMediaControl()
        }
      }
    } catch (exc: IllegalStateException) {
      // An IllegalStateException raised by the listener is logged, so it never escapes onReceive.
      ol1.d_2.a.e(exc)
    }
  }

  companion object {
    const val STATE_IDLE = 0
  }
}

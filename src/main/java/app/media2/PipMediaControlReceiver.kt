/*
 * Forwards picture-in-picture control broadcasts to pipControlListener. Only intents with the
 * action "liskov.player.pip.ACTION_MEDIA_CONTROL" count. action_type 1 and 2 both call
 * onMediaControl, and any other value is ignored, including the -1 default for a missing extra.
 * unregister does nothing unless initialized is true.
 */
package app.media2

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import app.logging.Logger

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
      Logger.error(exc)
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
      Logger.error(exc)
    }
  }

  companion object {
    const val STATE_IDLE = 0

    /**
     * Builds a picture-in-picture control that broadcasts `action_type` to this app's own package.
     * The pending intent is immutable, so receivers cannot change its extras.
     */
    @JvmStatic
    fun createPipRemoteAction(
      context: Context,
      iconRes: Int,
      titleRes: Int,
      actionType: Int
    ): RemoteAction {
      // Each action type uses its own request code, so each gets its own pending intent.
      val actionId = actionType
      val intent = Intent("liskov.player.pip.ACTION_MEDIA_CONTROL")
        .setPackage(context.packageName)
        .putExtra("action_type", actionType)
      val pendingIntent = PendingIntent.getBroadcast(context, actionId, intent, PendingIntent.FLAG_IMMUTABLE)
      val icon = Icon.createWithResource(context, iconRes)
      // The title string is used for both the title and the content description.
      return RemoteAction(icon, context.getString(titleRes), context.getString(titleRes), pendingIntent)
    }
  }
}

/*
 * A suspending task whose action depends on variant. Variant 1 asks the manager to connect.
 * Variant 0 and every other value wait for the manager's controller and, only if a non-null one
 * arrives, send it through PlaybackNotifier with code 38 or 44 respectively.
 */
package app.playback3

import async.TaskScope
import notifications.PlaybackNotifier

class ErrorReportLambda(val manager: PlaybackSessionManager, val variant: Int) : suspend (TaskScope) -> Unit {
  override suspend fun invoke(scope: TaskScope) {
    when (variant) {
      0 -> {
        var CHANNEL_MANAGER_REQUEST_CONFIRM_AUTHCODE = manager.awaitController()
        if (CHANNEL_MANAGER_REQUEST_CONFIRM_AUTHCODE != null) {
          PlaybackNotifier.send(CHANNEL_MANAGER_REQUEST_CONFIRM_AUTHCODE, 38)
        }
      }
      1 -> {
        manager.connect()
      }
      else -> {
        var CHANNEL_MANAGER_REQUEST_CONFIRM_AUTHCODE = manager.awaitController()
        if (CHANNEL_MANAGER_REQUEST_CONFIRM_AUTHCODE != null) {
          PlaybackNotifier.send(CHANNEL_MANAGER_REQUEST_CONFIRM_AUTHCODE, 44)
        }
      }
    }
  }
}

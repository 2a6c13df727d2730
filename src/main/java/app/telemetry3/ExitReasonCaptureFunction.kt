/*
 * Maps an ApplicationExitInfo reason code to a CalibrationDiagnosticEvent whose key depends on the
 * reason and whose two strings are always "captured" and "os".
 */
package app.telemetry3

import android.app.ApplicationExitInfo
import app.maintenance.TaskHolder
import app.deeplink2.MultiDelegate
import app.delegates.MultiplexedDelegate
import app.di4.ServiceLocator
import app.diagnosticevents.CalibrationDiagnosticEvent
import app.diagnosticevents.DiagnosticEventKey
import app.dispatch17.TaskDispatcher
import app.player.state.TaggedDelegate

internal object ExitReasonCaptureFunction : Function1<Int, CalibrationDiagnosticEvent> {
  override fun invoke(reason: Int): CalibrationDiagnosticEvent {
    // Reasons are compared with the platform constants in order, and the first match picks the
    // key.
    val key: DiagnosticEventKey = if (reason == ApplicationExitInfo.REASON_USER_REQUESTED) {
      TaskHolder(25)
    } else if (reason == ApplicationExitInfo.REASON_CRASH) {
      TaskDispatcher(15)
    } else if (reason == ApplicationExitInfo.REASON_CRASH_NATIVE) {
      ServiceLocator.getSettings()
      TaggedDelegate()
    } else if (reason == ApplicationExitInfo.REASON_ANR) {
      MultiplexedDelegate(10)
    } else {
      // Every reason other than user request, crash, native crash and ANR shares this one key.
      MultiDelegate(2)
    }
    return CalibrationDiagnosticEvent(key, "captured", "os")
  }
}

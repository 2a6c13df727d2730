/*
 * Turns a numeric exit reason code into a calibration diagnostic event; codes 10, 4, 5 and 6 each
 * get their own reason object, and every other code falls back to OtherExitReason.
 */
package app.diagnostics2

import app.diagnosticevent.CalibrationDiagnosticEvent
import app.diagnosticevent.ExitReason
import app.nativecrash.NativeCrashExitReason
import app.otherexit.OtherExitReason
import app.shared.CrashExitReason
import app.shared.SegmentationResultHelper
import app.userrequest.UserRequestedExitReason

object OsExitReasonMapperFunction : (Any?) -> CalibrationDiagnosticEvent
{
    override fun invoke(v: Any?): CalibrationDiagnosticEvent {
        // Input must be a Number; toInt drops any fraction, so 4.7 is treated as 4.
        val code = (v as Number).toInt()

        // Maps the OS exit reason code to the event's reason.
        val reason: ExitReason = when (code) {
            10 -> UserRequestedExitReason()
            4 -> CrashExitReason(0.toByte(), 17)
            5 -> NativeCrashExitReason(2)
            6 -> SegmentationResultHelper(15)
            else -> OtherExitReason(2)
        }
        return CalibrationDiagnosticEvent(reason, "captured", "os")
    }
}

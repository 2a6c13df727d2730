/*
 * Runnable that stores a dialog's end times on the detector, reports the dialog and then clears
 * the detector's state.
 */
package rating

import app.diagnostics.util.AppHelpers
import app.util.CoreLogger
import app.util.ErrorMessages

internal class RatingDialogEndTask(
    private val detector: RatingDialogDetector,
    private val dialogEndMicros: Long,
    private val endTimeStampMicros: Long,
) : Runnable {
    override fun run() {
        // Reporting must run before reset, because reset nulls the values that reporting reads.
        // Any Throwable is reported as non-fatal and logged rather than escaping to the executor.
        try {
            detector.dialogEndMicros = dialogEndMicros
            detector.endTimeStampMicros = endTimeStampMicros
            RatingDialogDetector.reportRatingDialog(detector)
            RatingDialogDetector.reset(detector)
        } catch (e: Throwable) {
            val message = ErrorMessages.formatErrorMessage("Error while ending RatingDialogDetection ", e)
            AppHelpers.reportNonFatalError(message, 0, e)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, e)
        }
    }
}

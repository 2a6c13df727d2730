/*
 * Tracks the start and end times of one rating dialog and, once the dialog has ended, turns them
 * into a RatingDialogEvent. RatingDialogEndTask fills in the end fields, then calls
 * reportRatingDialog and reset in that order. Reset also tears down the KeyboardDurationDetector's
 * insets watcher, so the next dialog measures keyboard time from zero.
 */
package rating

import android.os.Build
import app.config.RatingDetectionConfigs
import app.config.SessionConfigurations
import app.core.AppContextHolder
import app.session2.EventLogger
import app.events.RatingDialogEvent
import app.dispatch4.KeyboardDurationDetector
import app.session.SessionExecutor
import app.support2.SupportUtils
import java.util.concurrent.Executor

internal class RatingDialogDetector(
    sessionExecutor: SessionExecutor,
    val keyboardDurationDetector: KeyboardDurationDetector,
    val ratingConfigs: RatingDetectionConfigs,
    val sessionConfigs: SessionConfigurations,
) {
    val executor: Executor = sessionExecutor
    /**
     * These timestamps stay null until they are set, and reset nulls them again.
     */
    var dialogStartMicros: Long? = null
    var dialogEndMicros: Long? = null
    var endTimeStampMicros: Long? = null

    companion object {
        // Only dialogs of apps installed from Google Play are reported
        fun reportRatingDialog(detector: RatingDialogDetector) {
            // A missing timestamp reads as 0, so the duration is end minus start, for example
            // 3_500_000 - 1_000_000 = 2_500_000 microseconds.
            val dialogStartMicros = detector.dialogStartMicros ?: 0L
            val dialogEndMicros = detector.dialogEndMicros ?: 0L
            val dialogDuration = dialogEndMicros - dialogStartMicros
            val endTimeStampMicros = detector.endTimeStampMicros ?: 0L
            val context = AppContextHolder.getApplicationContext()
            // Falls back to "other" when there is no application context or no installer name, and
            // "other" never matches GOOGLE.
            val installerPackageName = context?.let {
                SupportUtils.getInstallerPackageName(it)
            } ?: "other"
            // Stays 0 below API 30. From API 30 it becomes the detector's duration, or null when
            // that duration is 0 or negative.
            var keyboardDuration: Long? = 0L
            if (installerPackageName.trim() == GOOGLE) {
                // Every timestamp must be positive and the end must come after the start, so a
                // missing or reversed pair logs nothing.
                if ((detector.dialogStartMicros ?: 0L) > 0 &&
                    (detector.dialogEndMicros ?: 0L) > 0 &&
                    (detector.endTimeStampMicros ?: 0L) > 0 &&
                    (detector.dialogEndMicros ?: 0L) > (detector.dialogStartMicros ?: 0L)
                ) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        keyboardDuration = detector.keyboardDurationDetector.durationMicros.takeIf { it > 0 }
                    }
                    EventLogger.log(
                        RatingDialogEvent(
                            RatingDialogData(
                                endTimeStampMicros = endTimeStampMicros,
                                dialogDurationMicros = dialogDuration,
                                keyboardDurationMicros = keyboardDuration
                            )
                        ),
                        true
                    )
                }
            }
        }

        fun reset(detector: RatingDialogDetector) {
            // Keyboard state is cleared only on API 30 and above, matching where keyboard time is
            // read. The watcher, start and duration are reset so that the next dialog starts
            // fresh.
            if (Build.VERSION.SDK_INT >= 30) {
                val keyboardDetector = detector.keyboardDurationDetector
                // Stop listening for window insets on the watched activity
                keyboardDetector.watcherRef?.get()?.activityRef?.get()?.window?.decorView
                    ?.setOnApplyWindowInsetsListener(null)
                keyboardDetector.watcherRef = null
                keyboardDetector.startMicros = null
                keyboardDetector.durationMicros = 0L
            }
            detector.dialogStartMicros = null
            detector.dialogEndMicros = null
            detector.endTimeStampMicros = null
        }

        /**
         * Package name of the Google Play Store installer.
         */
        private const val GOOGLE = "com.android.vending"
    }
}

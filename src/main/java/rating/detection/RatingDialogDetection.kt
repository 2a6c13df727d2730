package rating.detection

import android.os.Build
import app.config.RateDetectionConfigs
import app.config.SessionConfigurations
import common.TypedDelegate as ValueHolder
import app.executor2.NamedSingleExecutor
import app.holder2.AudioModeButtons
import app.installer.getInstallerPackageName
import app.session.metrics.RatingDialogWrapper
import com.google.android.gms.internal.ads.f00_2
import java.util.concurrent.Executor

/**
 * Keeps the timings of the rating dialog and of the keyboard detection, and reports them
 * as [RatingDialogData].
 *
 * @see RateDetectionConfigs
 */
class RatingDialogDetection(
  sessionExecutor: NamedSingleExecutor,
  private val keyboardDurationDetector: f00_2,
  private val ratingDialogDetectionConfigs: RateDetectionConfigs,
  private val sessionConfigurations: SessionConfigurations,
) {

  /**
   * The end and time tasks run here and change the detection fields.
   */
  val executor: Executor = sessionExecutor

  var dialogStartMicros: Long? = null
  var dialogEndMicros: Long? = null
  var keyboardEndMicros: Long? = null

  companion object {
    private const val MARKET_PACKAGE = "com.android.vending"

    /**
     * Keyboard detector state is cleared only on Android R and later. The dialog timings are
     * always cleared.
     */
    internal fun reset(detection: RatingDialogDetection) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val detector = detection.keyboardDurationDetector
        // Detach the insets listener from the tracked activity
        detector.c?.get()?.activityRef?.get()?.window?.decorView?.setOnApplyWindowInsetsListener(null)
        detector.c = null
        detector.d = null
        detector.b = 0L
      }
      detection.dialogStartMicros = null
      detection.dialogEndMicros = null
      detection.keyboardEndMicros = null
    }

    internal fun reportRatingData(detection: RatingDialogDetection) {
      // Missing timings count as zero, so the subtraction never sees null. The guard below rejects
      // such values.
      val dialogEndMicros = detection.dialogEndMicros ?: 0L
      val dialogStartMicros = detection.dialogStartMicros ?: 0L
      // For example, a start of 1_000_000 and an end of 4_500_000 give 3_500_000 micros.
      val micros = dialogEndMicros - dialogStartMicros
      val keyboardMicros = detection.keyboardEndMicros ?: 0L
      // Without a context or installer name, "other" is used, which fails the store check.
      val installerPkg = ValueHolder.getAppContext()?.getInstallerPackageName() ?: "other"

      val kbState = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Null when the detector holds no positive value. Below R the keyboard duration is always
        // 0.
        true -> detection.keyboardDurationDetector.b.takeIf { it > 0 }
        else -> 0L
      }

      /**
       * Do not emit the rating data if:
       * 1. Installer package is not Google Play Store
       * 2. Dialog start time is null or <= 0
       * 3. Dialog end time is null or <= 0
       * 4. Keyboard end time is null or <= 0
       * 5. Dialog end time is not greater than dialog start time
       */
      if (!(installerPkg.trim() == MARKET_PACKAGE
          && (detection.dialogStartMicros ?: 0L) > 0
          && (detection.dialogEndMicros ?: 0L) > 0
          && (detection.keyboardEndMicros ?: 0L) > 0
          && (detection.dialogEndMicros ?: 0L) > (detection.dialogStartMicros ?: 0L)
          )) return

      // endTimeStampMicros takes the keyboard end time, not the dialog end.
      val ratingDialogData = RatingDialogData(
        endTimeStampMicros = keyboardMicros,
        dialogDurationMicros = micros,
        keyboardDurationMicros = kbState,
      )

      AudioModeButtons.emit(RatingDialogWrapper(ratingDialogData), true)
    }
  }
}

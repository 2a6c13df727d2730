/*
 * Stores the end timestamps on the detection, reports its data, then clears it. Any throwable is
 * caught and its message handed to c_2.g and b_2.t rather than rethrown.
 */
package rating.detection

import android.support.v4.media.session.b_2
import com.bumptech.glide.c_2

internal class EndDetectionTask(
  private val owner: RatingDialogDetection,
  private val startMicros: Long,
  private val endMicros: Long,
) : Runnable {
  override fun run() {
    runCatching {
      owner.dialogEndMicros = startMicros
      owner.keyboardEndMicros = endMicros
      RatingDialogDetection.reportRatingData(owner)
      // Must follow reporting, since reset nulls the timestamps the report reads.
      RatingDialogDetection.reset(owner)
    }.exceptionOrNull()?.let { error ->
      val message = "Error while ending RatingDialogDetection $error"
      c_2.g(message, 0, error)
      b_2.t("BELMETOR-Core", message, error)
    }
  }
}

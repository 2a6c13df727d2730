/*
 * Listening progress as a share of the duration, and when it counts as finished.
 */
package playbackutil

object ProgressMath {
    /** From this share on, an item counts as listened to the end. */
    const val COMPLETED_RATIO = 0.95

    fun progress(position: Long, duration: Long): Double =
        if (duration > 0L) position.toDouble() / duration else 0.0

    fun isCompleted(progress: Double): Boolean = progress >= COMPLETED_RATIO
}

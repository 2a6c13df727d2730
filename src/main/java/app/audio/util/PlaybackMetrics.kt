/*
 * Progress of a track as a fraction of its duration, and the point from which a track counts as
 * listened.
 */
package app.audio.util

object PlaybackMetrics {
    /** Progress from which a stopped track is marked as listened. */
    const val LISTENED_THRESHOLD = 0.95

    /** position / duration; 0.0 when the duration is unknown or a position is negative. */
    fun ratio(position: Long, duration: Long): Double =
        if (duration > 0L && position >= 0L) position.toDouble() / duration else 0.0

    fun isWithinThreshold(progress: Double): Boolean = progress >= LISTENED_THRESHOLD
}

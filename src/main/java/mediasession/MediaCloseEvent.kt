/*
 * The player was closed: the track it held, how much of it was played (0 to 1), the speed and the
 * playback session.
 */
package mediasession

import tracks.Track

data class MediaCloseEvent(
    val track: Track,
    val completion: Double,
    val playSpeed: Float,
    val sessionId: String?
)

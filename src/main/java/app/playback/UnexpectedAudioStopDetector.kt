/*
 * The audio controller's host (BasePlaybackController's PlaybackHost): it watches for audio that
 * stops without the user (detection state 1 while armed, 0 when idle, the start time and the
 * player state kept in prefs), is told each published state and the position to keep, checks a
 * playback error against the system's background restrictions and reports what it found.
 * AudioAnomalyDetector (app.playback4, out) is another version of it.
 */
package app.playback

import android.content.SharedPreferences
import android.os.Build
import app.playback4.PlayerState
import sdk.error.SdkBaseException

interface UnexpectedAudioStopDetector {
    val prefs: SharedPreferences
    val detectionState: Int
    var savedPosition: Long

    fun notifyState(playerState: PlayerState)
    fun isAudioDetectionEnabled(): Boolean
    fun setDetectionState(state: Int)
    fun stopDetection()
    fun checkRestriction(error: SdkBaseException): Any?
    fun isBlocked(detection: Any?): Boolean
    fun buildDetectionInfo(level: Int, playerState: Int, initiatedAt: Long): Any
    fun reportDetection(info: Any)

    companion object {
        /** The detection runs from Android 11 (API 30), where the system reports exit reasons. */
        fun isAudioDevice(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }
}

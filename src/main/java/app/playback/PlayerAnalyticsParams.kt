/*
 * Bundles a track, its attribution and player flags, plus optional session and played-duration
 * values, for analytics.
 */
package app.playback

import app.media.MediaSourceItem

data class PlayerAnalyticsParams(
    val track: MediaSourceItem,
    val attribution: PlaybackAttribution,
    val isPausedBySleepTimer: Boolean,
    val isVideoModeSelected: Boolean,
    val convivaSessionId: String?,
    val playedDurationMs: Long?
)

/*
 * Holds a media item with its optional session id and played duration.
 */
package app.playback2

import app.track.MediaSourceItem

data class CapturedTrack(
    val track: MediaSourceItem,
    val convivaSessionId: String?,
    val playedDurationMs: Long?
)

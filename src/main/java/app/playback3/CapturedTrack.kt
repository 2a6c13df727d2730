/*
 * Immutable record of a track with an optional session id and played duration.
 */
package app.playback3

import model.ShowDataWrapper

data class CapturedTrack(
    val track: ShowDataWrapper,
    val convivaSessionId: String?,
    val playedDurationMs: Long?
)

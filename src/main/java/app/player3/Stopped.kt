package app.player3

import playback.StopReason

/**
 * Playback status for a stop, holding the StopReason it carries.
 */
internal data class Stopped(
    val reason: StopReason
) : PlaybackStatus

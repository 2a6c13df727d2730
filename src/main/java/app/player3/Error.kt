package app.player3

import inapp.messaging.PlayerException
import playback.StopReason

/**
 * Stop reason that wraps the PlayerException behind the stop.
 */
internal data class Error(
    val exception: PlayerException
) : StopReason()

/*
 * The audio state that the article page's header and teasers show for the player's track, as the
 * page's route reads it (resolveAudioState(status, trackId, isPlaying)): 1 playing, 2 paused,
 * 0 none (no track, or the player inactive or stopped). The headers and teasers compare their audio
 * id with the track id before they show it.
 */
package playback

import app.player.ui.PlayerBaseState
import app.player.ui.StoppedState
import app.player.ui.InactiveState

fun resolveAudioState(status: PlayerBaseState, activeTrackId: String, isPlaying: Boolean): Int = when {
    activeTrackId.isEmpty() || status is InactiveState || status is StoppedState -> 0
    isPlaying -> 1
    else -> 2
}

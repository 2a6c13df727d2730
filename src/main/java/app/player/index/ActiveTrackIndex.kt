/*
 * What an episode row shows of the player for the episode that is the player's active track: 1
 * while it plays, 2 while it is paused, 0 for none (no active track, or an inactive player), as
 * the rows' play/pause buttons read it.
 */
package app.player.index

import app.player.ui.InactiveState
import app.player.ui.PlayerBaseState

fun resolveActiveTrackIndex(
    playbackState: PlayerBaseState,
    activeAudioId: String,
    isPlaying: Boolean,
): Int = when {
    activeAudioId.isEmpty() || playbackState == InactiveState -> 0
    isPlaying -> 1
    else -> 2
}

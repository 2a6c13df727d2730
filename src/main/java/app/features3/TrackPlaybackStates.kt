package app.features3

import app.player.ui.PlayerBaseState
import app.playback.getTrackPlaybackState

/**
 * The playback state that the home's teasers of [trackId] show (app/home3/HomeScreenKt.kt's route):
 * idle while the compact player is hidden, when nothing is active; else playing or paused as
 * [playerUIState] is (app.playback's getTrackPlaybackState).
 */
fun getTrackPlaybackState(playerUIState: PlayerBaseState, trackId: String, brasaLixHidden: Boolean): Int =
    playerUIState.getTrackPlaybackState(trackId, isActiveTrack = !brasaLixHidden)

/*
 * The audio state that a teaser of the active track shows, from the player's state.
 */
package app.playback

import app.audio.teaser.PlayerState as TeaserAudioState
import app.player.ui.PausedState
import app.player.ui.PlayerBaseState
import app.player.ui.PlayingState

/**
 * Playing or paused for [trackAudioId] while a track is active ([isActiveTrack]); idle otherwise
 * (no active track, no id, a stopped or inactive player). Teasers compare their audio id with
 * [trackAudioId] before they show it.
 */
fun PlayerBaseState.getTrackPlaybackState(trackAudioId: String, isActiveTrack: Boolean): Int = when {
    !isActiveTrack || trackAudioId.isEmpty() -> TeaserAudioState.IDLE
    this is PlayingState -> TeaserAudioState.PLAYING
    this is PausedState -> TeaserAudioState.PAUSED
    else -> TeaserAudioState.IDLE
}

/*
 * Subscribes to the audio player view model's state and turns each PlayerState into the
 * ActiveAudioTrack of its current ad slot, using the same mapping as branch 0 of LambdaSwitch.
 */
package player.composables

import androidx.compose.runtime.Composable
import app.player.ui2.AudioPlayerViewModel
import app.player.ui.PlayerUiState as PlayerState
import tracks.TrackUtils
import viewstate.collectAsState

@Composable
fun rememberActiveAudioTrack(playerViewModel: AudioPlayerViewModel): ActiveAudioTrack {
    return playerViewModel.collectAsState { playerState: PlayerState ->
        // Return an [ActiveAudioTrack] for the player state
        val adSlot = playerState.adSlotState?.adSlot
        // Without an ad slot, both the track id and the content id are empty strings.
        val trackId = adSlot?.trackId ?: ""
        ActiveAudioTrack(
            trackId = trackId,
            trackState = TrackUtils.getTrackState(playerState.tracks, trackId, playerState.isPlaying),
            contentId = adSlot?.contentId ?: ""
        )
    }.value
}

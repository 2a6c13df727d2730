/*
 * The playlist of one inline autoplay slot (app.teaser.state.AutoplayController): the one track
 * that the slot's teaser or podcast episode plays, which the slot's player
 * (app.playback2.PlayerController) loads.
 */
package app.playback2

import audio.model.AudioTrack
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InlineTrackPlaylist {
    private val track = MutableStateFlow<AudioTrack?>(null)

    /** Null until the slot has set its track. */
    val currentTrack: StateFlow<AudioTrack?> = track.asStateFlow()

    fun setAudioTrack(audioTrack: AudioTrack) {
        track.value = audioTrack
    }
}

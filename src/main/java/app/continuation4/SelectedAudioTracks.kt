package app.continuation4

import audio.model.AudioTrack2

/**
 * Nothing here ties selectedTrackId to an id in audioTracks.
 */
data class SelectedAudioTracks(
    val audioTracks: List<AudioTrack2>,
    val selectedTrackId: String,
) {
    override fun toString(): String = "Param(audioTracks=$audioTracks, selectedTrackId=$selectedTrackId)"
}

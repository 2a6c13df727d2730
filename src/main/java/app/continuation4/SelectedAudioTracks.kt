/*
 * Input that pairs a track list with the id of the selected track, printed under a Param label.
 */
package app.continuation4

import audio.model.AudioTrack

data class SelectedAudioTracks(
    val audioTracks: List<AudioTrack>,
    val selectedTrackId: String,
) {
    override fun toString(): String = "Param(audioTracks=$audioTracks, selectedTrackId=$selectedTrackId)"
}

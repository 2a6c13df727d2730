/*
 * Result that pairs a track list with the resolved selected track id, and toString labels it
 * Result rather than Param.
 */
package app.continuation4

import audio.model.AudioTrack

data class ResolvedTracks(
    val audioTracks: List<AudioTrack>,
    val resolvedSelectedTrackId: String,
) {
    override fun toString(): String =
        "Result(audioTracks=$audioTracks, resolvedSelectedTrackId=$resolvedSelectedTrackId)"
}

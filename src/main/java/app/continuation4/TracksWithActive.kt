/*
 * Pairs a track list with the id of its active track, printed under a Param label.
 */
package app.continuation4

import audio.model.AudioTrack

data class TracksWithActive(val tracks: List<AudioTrack>, val activeTrackId: String) {
    override fun toString(): String = "Param(tracks=$tracks, activeTrackId=$activeTrackId)"
}

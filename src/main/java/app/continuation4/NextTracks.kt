/*
 * Holds a mutable track list, and toString labels it with a fixed next position.
 */
package app.continuation4

import audio.model.AudioTrack

data class NextTracks(val tracks: ArrayList<AudioTrack>) {
    override fun toString(): String = "Param(tracks=$tracks, position=next)"
}

/*
 * Holds a track list, and toString labels it with a fixed end position.
 */
package app.continuation4

import audio.model.AudioTrack

data class TracksAtEnd(val tracks: List<AudioTrack>) {
    override fun toString(): String = "Param(tracks=$tracks, position=end)"
}

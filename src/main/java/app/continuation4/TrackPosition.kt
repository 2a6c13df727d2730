/*
 * Pairs one track with a position string, printed under a Param label.
 */
package app.continuation4

import audio.model.AudioTrack

data class TrackPosition(val track: AudioTrack, val position: String) {
    override fun toString(): String = "Param(track=$track, position=$position)"
}

package app.continuation4

import audio.model.AudioTrack2

/**
 * position is free text; toString prints it exactly as given.
 */
data class TrackPosition(val track: AudioTrack2, val position: String) {
    override fun toString(): String = "Param(track=$track, position=$position)"
}

/*
 * Chooses which list index to keep, depending on whether a track is the active one.
 */
package app.model.article

import audio.isSameTrack

// Returns the given index only when the track is the active one, otherwise 0.
fun selectIndexForTrack(index: Int, audioTrackId: String?, activeAudioTrackId: String): Int {
    // Exact equality is checked before isSameTrack; for example, index 4 stays 4 on a match and
    // becomes 0 otherwise.
    return if (audioTrackId == activeAudioTrackId || isSameTrack(audioTrackId, activeAudioTrackId)) index else 0
}

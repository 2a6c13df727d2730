/*
 * Keeps the playlist's narrated-article tracks in step with the playlist that the audio
 * controller (its back-reference) loads.
 */
package app.tts

import app.audio.player.AudioPlaybackController
import app.playlist.model.PlaylistTrack

interface TtsAudioReconciler {
    var controller: AudioPlaybackController?

    suspend fun submitTtsTracks(tracks: List<PlaylistTrack>)
}

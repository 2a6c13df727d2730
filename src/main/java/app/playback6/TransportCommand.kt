/*
 * Routes transport actions for a track id. Most actions only send a manual audio event. The toggle
 * and play-or-pause paths branch on whether the player is stopped or playing.
 */
package app.playback6

internal suspend fun AudioPlaybackController.pauseTrack(
    id: String
) {
    sendAudioEvent("audio_pause", id, "manual")
}

internal suspend fun AudioPlaybackController.togglePauseTrack(
    id: String
) {
    sendAudioEvent("audio_pause", id, "manual")
}

internal suspend fun AudioPlaybackController.toggleTrack(
    id: String
) {
    when {
        // A stopped player starts the track from the playlist. A present player that is not
        // playing resumes and reports the resume. Otherwise nothing happens.
        isPlayerStopped() -> {
            playPlaylistTrack(id, "")
        }
        exoPlayer != null && exoPlayer?.isPlaying() == false -> {
            exoPlayer?.play()
            sendAudioEvent("audio_resume", id, "manual", 0.0, playlistOrigin)
        }
        else -> {}
    }
}

internal suspend fun AudioPlaybackController.playOrPauseTrack(
    id: String
) {
    when {
        isPlayerStopped() -> playPlaylistTrack(id, "")
        // A missing player, or one that is neither stopped nor playing, falls through to
        // requestStopAfterTrack.
        exoPlayer != null && exoPlayer?.isPlaying() == true -> pausePlayback(id)
        else -> requestStopAfterTrack(id)
    }
}

internal suspend fun AudioPlaybackController.rewindTrack(
    id: String
) {
    sendAudioEvent("audio_rewind", id, "manual")
}

internal suspend fun AudioPlaybackController.fastForwardTrack(
    id: String
) {
    sendAudioEvent("audio_fast_forward", id, "manual")
}

internal suspend fun AudioPlaybackController.scrubTrack(
    id: String
) {
    sendAudioEvent("audio_scrub", id, "manual")
}

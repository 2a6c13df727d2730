/*
 * Builds a one-time PlayerParam snapshot of the teaser. It returns null when isActive is already
 * set or no track is selected.
 */
package app.teaser.state

import player.analytics.events.PlayerParam
import app.playback2.PlayerController

internal suspend fun AutoplayController.teaserModel(teaser: PlayerController): PlayerParam? {
    var model: PlayerParam? = null
    if (isActive) return model

    val audioTrack = trackPlaylistDataSource.selectedTrack.value ?: return model
    val progress = teaser.progressShared.value
    isActive = true
    val duration = progress.duration
    // This is the position as a fraction of the duration: 30000 of 120000 gives 0.25. A duration
    // of zero or less gives 0.0.
    val seekPos =
        if (duration > 0L) {
            progress.position.toDouble() / duration
        } else {
            0.0
        }
    val volume = teaser.volume()
    val mediaInfo = teaser.sessionShared.value
    // With no session info, video mode defaults to on.
    val videoMode = if (mediaInfo != null) mediaInfo.isVideoEnabled else true

    model = PlayerParam(audioTrack, "teaser", seekPos, volume, videoMode)
    return model
}

/*
 * Handles a move to a new media item. It reports the previous item and its position as a
 * discontinuity, refreshes the playlist and the position, and stores a feature flag in
 * isBuffering. It then picks one of two integrity checks by integrityMode.
 */
package app.playback6

import androidx.media3.common.MediaItem
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.continuation3.DefaultFlagParam
import app.logging.Logger
import app.playback.tracking.QueueRequestParam

internal suspend fun AudioPlaybackController.trackTransitionUpdate(
    it: MediaItem,
    startTime: Long,
    metaData2: Long
) {
    val trackId = it.mediaId
    val prevTrackId = lastPositionInfo?.mediaItem?.mediaId
    // -1 means no earlier position was stored.
    val prevListenPosition = lastPositionInfo?.positionMs ?: -1L
    // Cleared so that a later transition cannot reuse this snapshot of the previous track.
    lastPositionInfo = null
    Logger.log(
        "Update transition active track to [" +
                prevTrackId +
                "(" +
                prevListenPosition +
                ") -> " +
                trackId +
                " |]"
    )
    // A null media id is sent as an empty track id.
    setActiveTrackUseCase.updateTrackState(
        QueueRequestParam(
            trackId = trackId ?: "",
            prevDiscontinuityTrackId = prevTrackId,
            prevDiscontinuityPlaybackPosition = prevListenPosition,
        )
    )
    val tracks = playlistTracks.toMutableList()
    refreshPlaylist()
    updatePlaybackPosition(startTime, metaData2)
    isBuffering =
            featureFlagUseCase(
                DefaultFlagParam(RemoteConfigKey.AUDIO_LISTENED_EVENT_ENABLED)
            )
    // Mode 1 checks the new track against the playlist as it was before the refresh
    if (integrityMode != 1) {
        // Every mode other than 1 checks history against the refreshed list and returns, so no
        // play-start event is sent.
        audioTrackIntegrityChecker.detectHistoryMismatch(playlistTracks, exoPlayer)
        return
    }
    sendAudioEvent(playStartEvent, "", "auto", lastListenProgress)
    audioTrackIntegrityChecker.detectNextTrackMismatch(
        null,
        prevTrackId,
        trackId,
        tracks,
        true
    )
}

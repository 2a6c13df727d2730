/*
 * Turns a stream URL into the active video track, but only once the player reports it is
 * initialized. It copies a sample live or on-demand video and replaces its sources with one HLS
 * source built from mediaId, then writes that track to the view model state unless it is already
 * loaded. Each track change is followed by a position report at zero.
 */
package app.player2

import app.player.model.Video2
import app.player.model.MediaSource
import app.player.debug.SampleVideoSources

class MediaLoadAction(
    private val viewModel: PlayerViewModel,
    private val isLive: Boolean,
    private val mediaId: String
) {

    suspend fun run() {
        val currentState = viewModel.currentState()
        // Before initialization the call does nothing, and the track is not queued for later.
        if (!currentState.isInitialized) {
            return
        }

        val baseVideo =
            if (isLive) {
                SampleVideoSources.liveCustomSample
            } else {
                SampleVideoSources.vodCustomSample
            }
        // Only mediaSources changes, so the id and other fields come from the chosen sample; the
        // same mediaId with a different isLive gives a different track.
        val videoSource: Video2 = baseVideo.copy(
            mediaSources = listOf(
                MediaSource(
                    streamUrl = mediaId,
                    mimeType = "application/x-mpegURL",
                    isLiveContent = isLive,
                )
            )
        )
        // An equal track, or any track with the same id and media sources, counts as already loaded
        // and is skipped.
        val unchanged = viewModel.currentState().activeVideoTrack == videoSource
        val stateCurrentVideo = viewModel.currentState().activeVideoTrack?.id == videoSource.id &&
            viewModel.currentState().activeVideoTrack?.mediaSources == videoSource.mediaSources
        if (unchanged || stateCurrentVideo) {
            return
        }
        viewModel.updateState { copy(activeVideoTrack = videoSource) }

        // Reports position zero with a manual play type only after a new track has been set; the
        // skip paths above never report.
        viewModel.reportPosition(
            positionMs = 0L,
            playType = "manual",
            interactionSource = "compact",
        )
    }
}

/*
 * Switches the player to a show's stream and prepares sponsorship state for the show page.
 * syncPlaylist builds a video from a sample template that has a single stream for showId. It
 * dispatches that video only when the player is initialized and is not already on that video or
 * source. syncSeries fetches a sponsor when sponsorship is enabled and otherwise logs the skip,
 * then pushes one state update carrying the sponsor and the sync flag.
 */
package app.player.ui

import app.continuelistening.StateReducer
import app.navigation4.PodcastShowViewModel
import app.pdfviewer.ReducerLambda
import app.podcast.AudioMetadata
import app.sponsorship.SponsorshipAdTarget
import app.videodebug.SampleVideos
import ji0.MediaTrack
import ol1.d_2

class PlaylistSyncTask {

    suspend fun syncPlaylist(
        viewModel: PlayerViewModel,
        isSeries: Boolean,
        showId: String,
    ) {
        // Until the player state reports initialized, the call returns without dispatching
        // anything.
        if (!viewModel.awaitState().isInitialized) return
        val template = if (isSeries) SampleVideos.sampleLiveCustom else SampleVideos.sampleVodCustom
        // Only the stream list of the template is replaced; every other field is kept.
        val targetVideo = template.copy(
            streams = listOf(MediaTrack(showId, "application/x-mpegURL", isSeries)),
        )

        val alreadyActive = viewModel.awaitState().activeVideoTrack == targetVideo

        val currentVideo = viewModel.awaitState().activeVideoTrack
        // Videos that share a sourceKey count as the same source, so a copy that differs only in
        // other fields does not restart playback.
        val sameSource = currentVideo?.sourceKey() == targetVideo.sourceKey()
        if (alreadyActive || sameSource) return
        viewModel.dispatchReducer(ReducerLambda(targetVideo, 21))
        viewModel.reportPlayback(0L, "manual", "compact")
    }

    suspend fun syncSeries(
        showArgs: AudioMetadata,
        viewModel: PodcastShowViewModel,
        loadCount: SponsorshipAdTarget,
        shouldSyncSeries: Boolean,
        adsSponsorshipEnabled: Boolean,
    ) {
        val show = showArgs.show
        val id = showArgs.id
        val brand = showArgs.brand
        val context = "show=$show id=$id brand=$brand"

        val sponsor = if (adsSponsorshipEnabled) {
            viewModel.fetchSponsor(id, context)
        } else {
            val logger = d_2.a
            logger.q("LISKOV_AD_MODULE")
            logger.a(
                "SponsorshipData [%s] %s ---> %s",
                "Show page", context, "not fetched (ads_sponsorship_enabled=false)",
            )
            null
        }

        // Refresh is requested only when syncing is asked for, sponsorship is enabled and the view
        // model reports needsRefresh; with sponsorship off the sponsor passed here is always null.
        viewModel.updateState(
            StateReducer(
                shouldSyncSeries && adsSponsorshipEnabled && viewModel.needsRefresh,
                sponsor,
                loadCount,
                12,
            ),
        )
    }
}

/*
 * Two download entry points that branch on shouldReset. WifiAwareEpisodeDownloadJob waits for
 * Wi‑Fi under the WifiOnly preference when shouldReset is set, and then always calls
 * deleteEpisode. RequestEpisodeDownloadJob, when shouldReset is set, stores the request and opens
 * the download preference dialog. Otherwise it sends a SuppressAnalyticsDownloadParam to
 * downloadRequester.
 */
package app.navigation2

import app.task2.EditionType
import app.coroutine4.SuppressAnalyticsDownloadParam
import app.screens.DownloadPreference

internal object PodcastHomeViewModel_WifiEpisodeFunctions {

    suspend fun WifiAwareEpisodeDownloadJob(
        viewModel: PodcastHomeViewModel,
        id: String,
        episodeId: String,
        downloadState: Int,
        episodePosition: Int,
        shouldReset: Boolean,
    ) {
        if (shouldReset) {
            // deleteEpisode is reached only after this call returns.
            viewModel.useCases.wifiAwareManager.waitForWifi(DownloadPreference.WifiOnly)
        }
        viewModel.deleteEpisode(downloadState, id, episodeId, episodePosition)
    }

    suspend fun RequestEpisodeDownloadJob(
        viewModel: PodcastHomeViewModel,
        id: String,
        episodeId: String,
        downloadState: Int,
        episodePosition: Int,
        shouldReset: Boolean,
    ) {
        if (shouldReset) {
            // Keep the request until the user answers the dialog
            viewModel.pendingDownload = PendingEpisodeDownload(downloadState, id, episodeId, episodePosition)
            // The return stops here, so no download is requested while the dialog is open.
            viewModel.setState { copy(showDownloadPreferenceDialog = true) }
            return
        }
        // Arguments follow the same order as ContentDownloadParam in EpisodeDownloadJob.
        val param = SuppressAnalyticsDownloadParam(
            EditionType.PODCAST_EPISODE,
            id,
            episodeId,
            downloadState,
            episodePosition,
        )
        viewModel.useCases.downloadRequester.y(param)
    }
}

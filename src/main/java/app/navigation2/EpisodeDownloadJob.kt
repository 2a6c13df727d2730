/*
 * Handles a tap on an episode's download control. It looks up the show by podcast id, reads its
 * download status, and picks an action by that status's ordinal: delete the episode, start a
 * download, show an error dialog that can delete, open episode selection, or show the download
 * dialog. EpisodeDownloadJob builds a ContentDownloadParam for a podcast episode and hands it to
 * the view model's downloader.
 */
package app.navigation2

import androidx.lifecycle.viewModelScope
import app.task2.DownloadState2
import app.task2.EditionType
import app.coroutine4.ContentDownloadParam
import kotlinx.coroutines.launch

internal object PodcastHomeViewModel_EpisodeFunctions {

    /**
     * Suspends until the downloader's download call returns, passing the caller's ids, state and
     * position unchanged with EditionType.PODCAST_EPISODE.
     */
    suspend fun EpisodeDownloadJob(
        viewModel: PodcastHomeViewModel,
        id: String,
        episodeId: String,
        downloadState: Int,
        episodePosition: Int,
    ) {
        val param =
            ContentDownloadParam(EditionType.PODCAST_EPISODE, id, episodeId, downloadState, episodePosition)
        viewModel.useCases.downloader.download(param)
    }

    suspend fun EpisodeDownloadClickJob(
        viewModel: PodcastHomeViewModel,
        podcastId: String,
        episodeId: String,
        downloadState: Int,
        episodePosition: Int,
    ) {
        val episode = viewModel.findShowById(podcastId)
        // A missing show or missing download falls back to NOT_DOWNLOADED, and any status whose
        // ordinal is above 6 throws NoWhenBranchMatchedException.
        val currentState = episode?.download?.status ?: DownloadState2.NOT_DOWNLOADED
        // Branches follow the declaration order of the download states
        when (currentState.ordinal) {
            0 -> {
                viewModel.deleteEpisode(downloadState, podcastId, episodeId, episodePosition)
            }
            1, 3, 4 -> {
                // Launched in viewModelScope so the click returns without waiting for the
                // download, and the job is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    EpisodeDownloadJob(viewModel, podcastId, episodeId, downloadState, episodePosition)
                }
            }
            2 -> {
                // Only the first callback acts, deleting the episode; the second does nothing.
                val errorDialog = viewModel.delegate.createDownloadErrorDialog(
                    {
                        viewModel.deleteEpisode(downloadState, podcastId, episodeId, episodePosition)
                    },
                    { },
                )
                viewModel.alertDialogManager.show(errorDialog)
            }
            5 -> {
                viewModel.launchEpisodeSelection(podcastId, downloadState, episodePosition, episodeId, true)
            }
            6 -> {
                viewModel.showEpisodeDownloadDialog(podcastId, false, null, episodeId, downloadState, episodePosition)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/*
 * Runs episode actions for the podcast show screen on a view model, chosen by caseIndex. Case 0
 * enqueues the episode's download with its collection position. Case 1 reloads one episode from
 * the repository and merges it into state with the current show. Case 2 reacts to a tap on the
 * download control according to the stored download state. The fallback starts playback, and case
 * 2 reuses case 0 by launching it as a separate coroutine on the view model's scope.
 */
package app.navigation4

import androidx.lifecycle.viewModelScope
import app.task2.DownloadState2 as DownloadState
import download.DownloadType as DownloadTaskId
import app.download.request.DownloadRequest
import app.download.request.PodcastEpisodeRequest
import app.podcast.data.EpisodeQuery
import app.podcast.state.PodcastShowStateLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PodcastActionCoroutine(
    val viewModel: PodcastShowViewModel,
    val episodeId: String,
    val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val downloadManager = viewModel.useCases.downloadManager
                downloadManager.enqueue(
                    DownloadRequest(DownloadTaskId.PODCAST_EPISODE, episodeId, viewModel.collectionPosition(episodeId), 16)
                )
            }
            1 -> {
                val getEpisode = viewModel.useCases.getEpisode
                val result = getEpisode.repository.getEpisode(EpisodeQuery(episodeId))
                val show = viewModel.show
                viewModel.setState(PodcastShowStateLambda(viewModel, show, result))
            }
            2 -> {
                // An episode with no entry in downloadStates is handled as NOT_DOWNLOADED.
                // Matching is by enum ordinal, so reordering DownloadState changes the action
                // taken, and ordinals outside 0 to 6 throw.
                val downloadState = viewModel.downloadStates[episodeId] ?: DownloadState.NOT_DOWNLOADED
                // Branches on the position of the download state in its enum.
                when (downloadState.ordinal) {
                    0 -> {
                        viewModel.cancelDownload(episodeId)
                    }
                    1, 3, 4 -> {
                        viewModel.viewModelScope.launch(block = PodcastActionCoroutine(viewModel, episodeId, 0))
                    }
                    2 -> {
                        val dialog = viewModel.dialogFactory.createDialog(
                            PodcastShowEpisodeLambda(viewModel, episodeId, 4),
                            PodcastShowActionLambda(viewModel, 2),
                        )
                        viewModel.dialogHost.show(dialog)
                    }
                    5 -> {
                        // The pending id is stored before switching to the view model's
                        // dispatcher, so it is already set when the suspend lambda starts.
                        viewModel.pendingEpisodeId = episodeId
                        withContext(viewModel.dispatcher, PodcastShowSuspendLambda(1, null, viewModel))
                    }
                    6 -> {
                        viewModel.startDownload(episodeId, false, null)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val playbackController = viewModel.useCases.playbackController
                val position = viewModel.collectionPosition(episodeId)
                // Playback is tagged with a fixed page string and uses the same collection
                // position as the download request in case 0.
                playbackController.play(
                    PodcastEpisodeRequest(DownloadTaskId.PODCAST_EPISODE, episodeId, "podcast_show_page", position, 0, false, 48)
                )
            }
        }
    }
}

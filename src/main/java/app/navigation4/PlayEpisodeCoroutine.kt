/*
 * Decides what a tap on an episode's download control does on the podcasts home screen. The
 * fallback case reads the episode's current download state and then cancels, enqueues, shows a
 * confirmation dialog, plays or starts a fresh download. Case 0 is the enqueue step, which the
 * fallback launches as a new coroutine on the view model's scope instead of running it inline.
 */
package app.navigation4

import androidx.lifecycle.viewModelScope
import app.task2.DownloadState2 as DownloadState
import download.DownloadType as DownloadTaskId
import app.download.request.DownloadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayEpisodeCoroutine(
    val viewModel: PodcastsHomeViewModel,
    val episodeId: String,
    val playlistType: String,
    val index: Int,
    val collectionPosition: Int,
    val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val downloadManager = viewModel.useCases.downloadManager
                downloadManager.enqueue(DownloadRequest(DownloadTaskId.PODCAST_EPISODE, episodeId, playlistType, index, collectionPosition))
            }
            else -> {
                val episode = viewModel.findEpisode(episodeId)
                // An episode that findEpisode does not return, or one without download data, is
                // handled as NOT_DOWNLOADED.
                val downloadState = episode?.download?.state ?: DownloadState.NOT_DOWNLOADED
                // Branches on the position of the download state in its enum.
                when (downloadState.ordinal) {
                    0 -> {
                        viewModel.cancelDownload(index, episodeId, playlistType, collectionPosition)
                    }
                    // Ordinals 1, 3 and 4 share one path. Because matching is by ordinal,
                    // reordering the DownloadState constants changes which action each state
                    // triggers, and any ordinal outside 0 to 6 throws
                    // NoWhenBranchMatchedException.
                    1, 3, 4 -> {
                        viewModel.viewModelScope.launch(
                            block = PlayEpisodeCoroutine(viewModel, episodeId, playlistType, index, collectionPosition, 0)
                        )
                    }
                    2 -> {
                        val dialog = viewModel.dialogFactory.createDialog(
                            PodcastsHomeEpisodeLambda(viewModel, episodeId, playlistType, index, collectionPosition, 0),
                            PodcastsHomeLambda(viewModel, 0),
                        )
                        viewModel.dialogHost.show(dialog)
                    }
                    5 -> {
                        viewModel.playEpisode(episodeId, index, collectionPosition, playlistType, true)
                    }
                    6 -> {
                        viewModel.startDownload(episodeId, false, null, playlistType, index, collectionPosition)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}

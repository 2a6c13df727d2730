/*
 * Carries out a request to save an episode, with the path chosen by kind. Kind 0 launches the
 * episode task through the view model, and when wifiOnly is set it first awaits the network
 * preference delegate. Any other kind with wifiOnly set stores the episode as pending and pushes a
 * state update so the UI can ask first. Without wifiOnly, it starts a download directly.
 */
package app.navigation4

import app.apm.network.NetworkTraceRepository
import app.core3.TaggedDelegate
import app.delegates.DownloadRequest
import download.DownloadType as DownloadTaskId
import download.DownloadNetworkOption

class EpisodeSaveContinuation(private val wifiOnly: Boolean, private val repository: PodcastsHomeViewModel, private val episodeTitle: String, private val episodeUrl: String, private val offset: Int, private val length: Int, private val kind: Int) {
    suspend fun run() {
        when (kind) {
            0 -> {
                if (wifiOnly) {
                    DownloadNetworkOption.WifiOnly
                    (repository.podcastUseCases.networkPreferences as TaggedDelegate).awaitAndRun(1)
                }
                PodcastsHomeViewModel.INITIAL_STATE
                repository.launchEpisodeTask(offset, episodeTitle, episodeUrl, length)
            }
            else -> {
                if (wifiOnly) {
                    // Remember the episode and let the UI ask before downloading
                    PodcastsHomeViewModel.INITIAL_STATE
                    // The pending episode keeps the same offset, title, url and length that the
                    // direct paths pass on, so a later confirmation has everything it needs to
                    // start.
                    repository.pendingEpisode = ChapterState(offset, episodeTitle, episodeUrl, length)
                    repository.updateState(DatabaseQueryFunction(2))
                } else {
                    val downloadManager = repository.podcastUseCases.downloadRepository as NetworkTraceRepository
                    // Offset and length pass through unchanged into the request, in the same roles
                    // they play in launchEpisodeTask.
                    val params = DownloadRequest(DownloadTaskId.PODCAST_EPISODE, episodeTitle, episodeUrl, offset, length)
                    downloadManager.startDownloadForContent(params)
                }
            }
        }
    }
}

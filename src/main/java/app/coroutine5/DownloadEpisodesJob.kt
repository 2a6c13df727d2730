/*
 * Runs one of two episode download flows, and which one depends on the constructor used. The first
 * constructor fills only the repository and semaphore, and the second fills only the view model
 * and podcast, so each method's `!!` checks throw if it is called on an object built for the other
 * flow. downloadEpisodes starts one async download per episode index in the given scope and waits
 * for all of them. resolveAndDownload may stop early to show the paywall or a mobile-data warning;
 * otherwise it starts the download and shows a dialog if it fails.
 */
package app.coroutine5

import app.airship2.AppUtils
import app.coroutine4.DownloadTaskParam
import app.error.ContentType as ErrorSource
import app.navigation2.NavigateToPaywall
import app.navigation2.PodcastHomeViewModel
import app.navigation2.ReaderActionRunner
import app.task2.EditionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import semaphore.i_2

class DownloadEpisodesJob private constructor(
    val count: Int,
    val index: Int,
    val showId: String,
    val repo: VideoRepository? = null,
    val semaphore: i_2? = null,
    val params: PodcastHomeViewModel? = null,
    val podcast: String? = null,
) {
    constructor(count: Int, index: Int, showId: String, repo: VideoRepository, semaphore: i_2) : this(count, index, showId, repo, semaphore, null, null)
    constructor(params: PodcastHomeViewModel, showId: String, podcast: String, count: Int, index: Int) : this(count, index, showId, null, null, params, podcast)

    suspend fun downloadEpisodes(
        playlistId: CoroutineScope,
    ): List<Any?> {
        val vr = repo!!
        val sem = semaphore!!
        // For count 3 this starts downloads for episode indexes 0, 1 and 2 at the same time, all
        // using the same semaphore; a count of 0 or less gives an empty list.
        val jobs = (0 until count).map { episodeIndex ->
            playlistId.async {
                vr.downloadEpisode(index, episodeIndex, showId, sem)
            }
        }
        // Results come back in episode-index order, and the first failure is rethrown.
        return jobs.awaitAll()
    }

    suspend fun resolveAndDownload(
        playlistId: CoroutineScope,
    ) {
        val p = params!!
        val pc = podcast!!
        // An unknown show id ends the flow without any feedback.
        val episode = p.findShowById(showId) ?: return
        val contentType = p.useCases.contentAccess.resolveType(episode)
        // Content behind the paywall opens the paywall instead of downloading.
        if (contentType != null) {
            p.processAction(NavigateToPaywall(contentType))
            return
        }
        // The two runners differ only in their last argument, 3 versus 4, and are handed to the
        // warning dialog; no download starts on this path.
        if (p.useCases.networkWarning.shouldWarnBeforeDownload()) {
            p.alertDialogManager.show(
                p.downloadDialogUiStateProvider.createMobileDataWarningDialog(
                    null,
                    ReaderActionRunner(
                        p,
                        showId,
                        pc,
                        count,
                        index,
                        3,
                    ),
                    ReaderActionRunner(
                        p,
                        showId,
                        pc,
                        count,
                        index,
                        4,
                    ),
                ),
            )
            return
        }
        val result = p.useCases.downloads.download(
            DownloadTaskParam(EditionType.PODCAST_EPISODE, showId, "foreground", "manual", pc, count, index, isVideo = episode.mediaType == "VIDEO"),
        )
        // A failure is turned into a network exception tagged with the download source and shown
        // in the episode download dialog; success shows nothing.
        result.exceptionOrNull()?.let { dataError ->
            val networkError = AppUtils.toNetworkException(dataError).withSource(ErrorSource.DOWNLOAD)
            p.showEpisodeDownloadDialog(showId, true, networkError, pc, count, index)
        }
    }
}

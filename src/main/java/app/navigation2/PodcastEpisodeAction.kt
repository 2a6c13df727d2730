/*
 * Performs one podcast-episode action chosen by item: 0 starts a download ranked by getRank, 1
 * fetches the header color and pushes it into view-model state, 2 decides what selecting an
 * episode does from its download state, and any other value sends an analytics event for the
 * podcast show page. Branch 2 reuses branch 0 by launching a new instance in viewModelScope.
 */
package app.navigation2

import androidx.lifecycle.viewModelScope
import app.coroutine4.ContentDownloadParam
import app.coroutine4.SuppressAnalyticsDownloadParam
import app.dialogs.createDialog
import app.dispatch2.DispatchHolder
import app.task2.DownloadState2
import app.task2.EditionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import podcast.PodcastDetailHeaderColorInput

/** Handles actions for a podcast episode, including downloading, playing, and analytics reporting. */
internal class PodcastEpisodeAction(
  private val item: Int,
  private val podcastShowViewModel: PodcastShowViewModel,
  private val contentId: String,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    when (item) {
      0 -> {
        val model = podcastShowViewModel
        model.dependencies.contentDownloader
          .download(
            ContentDownloadParam(
              EditionType.PODCAST_EPISODE,
              contentId,
              model.getRank(contentId),
            )
          )
      }

      1 -> {
        val model = podcastShowViewModel
                val out =
          model.dependencies.headerColorSource
            .repository.getHeaderColor(PodcastDetailHeaderColorInput(contentId))
        model.updateState(DispatchHolder(out))
      }

      2 -> {
        // A content ID missing from downloadStates counts as not downloaded, so it starts a
        // download.
        val state = podcastShowViewModel.downloadStates[contentId]
          ?: DownloadState2.NOT_DOWNLOADED

        when (state) {
          DownloadState2.DOWNLOADED -> podcastShowViewModel.loadArticle(contentId)
          // Paused, failed and never-downloaded content all restart the download in a separate
          // coroutine on viewModelScope, so this call does not wait for it.
          DownloadState2.DOWNLOAD_PAUSED,
          DownloadState2.DOWNLOAD_ERROR,
          DownloadState2.NOT_DOWNLOADED,
          ->
            podcastShowViewModel.viewModelScope.launch {
              PodcastEpisodeAction(item = 0, podcastShowViewModel = podcastShowViewModel, contentId = contentId).invoke(this)
            }

          DownloadState2.WAITING_FOR_WIFI -> {
            val model = podcastShowViewModel
            // The dialog's download choice is a CollectEventFlowUseCase with item 4 for this
            // content, and cancelling runs a ViewModelAction with config 2.
            val ok =
              createDialog(
                uiStateProvider = model.uiStateProvider,
                downloadAction =
                  CollectEventFlowUseCase(
                    contentId = contentId,
                    podcastShowViewModel = model,
                    item = 4,
                  ),
                onCancel =
                  ViewModelAction(
                    podcastShowViewModel = model,
                    config = 2,
                  ),
              )
            model.dialogManager.show(ok)
          }

          // Fully played downloads go through loadPlayableContent with autoplay off, not
          // loadArticle.
          DownloadState2.DOWNLOADED_PLAYED_FULLY ->
            podcastShowViewModel.loadPlayableContent(contentId = contentId, isAutoplay = false, entryPlayerParams = null)

          DownloadState2.DOWNLOAD_IN_PROGRESS -> {
            val model = podcastShowViewModel
            // The selection is recorded first; then ViewModelCoroutine with config 1 runs on
            // backgroundContext, and this call suspends until it finishes.
            model.selectedContentId = contentId
            kotlinx.coroutines.withContext(
              context = model.backgroundContext,
              block = ViewModelCoroutine(podcastShowViewModel = model, config = 1),
            )
          }
        }
      }

      else -> {
        val model = podcastShowViewModel
        model.dependencies.eventTracker.y(
          SuppressAnalyticsDownloadParam(
            contentType = EditionType.PODCAST_EPISODE,
            contentId = contentId,
            pageContext = "podcast_show_page",
            rank = model.getRank(contentId),
          )
        )
      }
    }
  }
}

/*
 * Runs one of two follow-up jobs for a show page, chosen by kind, using the tracked, seen and
 * audio id collections held by the view model; any other kind value does nothing. loadEpisode only
 * forwards an episode to the view model's handler.
 */
package app.navigation4

import app.loading.ContentLoadingContinuation
import app.podcast.AudioRecord
import app.podcast2.PrefetchParams
import app.prefetch.PrefetchEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EpisodeLoadContinuation(private val kind: Int, private val viewModel: PodcastShowViewModel) {
    suspend fun run(lifecycleScope: CoroutineScope) {
        when (kind) {
            0 -> {
                delay(300)
                // toList snapshots trackedPageIds as they stand after the 300 ms wait, so later
                // changes to the view model's collection do not reach this event.
                val syncEvent = PrefetchEvent(
                    activePageIds = viewModel.trackedPageIds.toList(),
                    scope = lifecycleScope
                )
                viewModel.showUseCases.prefetchTracker.track(syncEvent)
            }
            1 -> {
                val context = viewModel.showUseCases.contentLoader
                val data = PrefetchParams(
                    tabId = lifecycleScope,
                    syncedIds = viewModel.seenEpisodeIds.toList(),
                    allIds = viewModel.audioIds.toList()
                )
                // Content loading runs in its own coroutine on lifecycleScope, so run returns
                // without waiting for it to finish.
                lifecycleScope.launch { ContentLoadingContinuation(context, data).run() }
            }
        }
    }

    suspend fun loadEpisode(episode: AudioRecord) =
        viewModel.handleEpisodeLoaded(episode)
}

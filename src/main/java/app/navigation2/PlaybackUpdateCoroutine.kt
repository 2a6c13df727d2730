/*
 * Runs one podcast-show task chosen by item: 1 launches a content load for the model's content IDs
 * and episode UUIDs, 0 waits 300 ms then emits a prompt event for tracked episodes, and anything
 * else delegates to loadEpisode.
 */
package app.navigation2

import app.podcast.ContentAudioParams
import app.tags.ContentLoadCoroutine
import feature.prompt.PromptEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import podcast.Episode

internal class PlaybackUpdateCoroutine(
  private val item: Int,
  private val podcastShowViewModel: PodcastShowViewModel,
) {
  suspend operator fun invoke(scope: CoroutineScope, episode: Episode?): Any? {
    when (item) {
      1 -> {
        val model = podcastShowViewModel
        val dispatcher = model.dependencies.dispatcher
        val params = ContentAudioParams(coroutineScope = scope, contentId = model.contentIds.toList(), episodeUuids = model.episodeUuids.toList())
        val coroutine = ContentLoadCoroutine(item = 3, dispatcher = dispatcher, coroutineParams = params, job = null)
        // Launched rather than awaited, so invoke returns Unit without waiting for the load.
        scope.launch { coroutine.invoke(this) }
      }

      0 -> {
        delay(300L)
        val model = podcastShowViewModel
        val flow = model.dependencies.flow
        val out = PromptEvent(contentId = model.trackedEpisodeIds.toList(), coroutineScope = scope)
        flow.emit(out)
      }

      else -> {
        // Only this branch returns the delegate's result; the other branches fall through to Unit.
        return podcastShowViewModel.loadEpisode(episode)
      }
    }
    return Unit
  }
}

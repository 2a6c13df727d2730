/*
 * Transforms each value bound for a downstream collector according to mode: any mode other than 1
 * pairs the fixed episode list with a bookmark state, while mode 1 merges a list of progress
 * history into copies of those episodes.
 */
package app.feed.events

import app.podcast.PodcastEpisode
import app.sync.model.ProgressHistory
import kotlinx.coroutines.flow.FlowCollector

class DownloadMappingCollector(
  private val downstream: FlowCollector<Any?>,
  private val items: List<PodcastEpisode>,
  private val mode: Int,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (mode) {
      0 ->
        downstream.emit(
          items to value as EpisodeBookmarkState,
        )

      1 -> {
        @Suppress("UNCHECKED_CAST")
        val listHistory = value as List<ProgressHistory>

        // When ids repeat, associateBy keeps the last history entry for each id; the audio-id map
        // below behaves the same way.
        val statusById = listHistory.associateBy { history ->
          history.id
        }

        val statusByAudioId = listHistory.filter { history ->
          history.audioId != null
        }.associateBy { history ->
          history.audioId!!
        }

        val statusMapList = items.map { item ->
          val episodic = item.episode

          // Look up by episode id first, then fall back to the audio id
          val status = statusById[episodic.id] ?: statusByAudioId[episodic.audio?.id]

          // An episode with no matching history gets zero progress and duration, but an already
          // completed flag is never cleared.
          item.copy(
            episode = episodic.copy(
              listenProgressMs = status?.listenProgressMs ?: 0,
              listenTotalDurationMs = status?.totalDurationMs ?: 0,
              isListenCompleted = status?.audioListenCompleted == true || episodic.isListenCompleted,
            ),
          )
        }

        downstream.emit(statusMapList)
      }

      else ->
        downstream.emit(items to value as EpisodeBookmarkState)
    }
  }
}

/*
 * Values reach emit from an upstream flow. With caseType 1, the teaser list must hold
 * PodcastEpisode items and each value must be a ListeningHistory list, and the enriched list
 * replaces the teasers downstream. Any other caseType forwards a (teasers, user data) pair
 * unchanged.
 */
package app.feed

import app.history.ListeningHistory
import podcast.PodcastEpisode
import app.userdata.ContentUserDataCollection
import kotlinx.coroutines.flow.FlowCollector

// Depending on caseType, pairs each upstream value with the teasers or merges listening history into them before emitting downstream.
class TeaserFlowTransformer(
    private val caseType: Int,
    private val downstream: FlowCollector<Any?>,
    private val teasers: List<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseType) {
            0 -> emitUserData(value as ContentUserDataCollection)
            1 -> emitHistories(value as List<ListeningHistory>)
            else -> emitUserData(value as ContentUserDataCollection)
        }
    }

    private suspend fun emitUserData(userData: ContentUserDataCollection) {
        downstream.emit(teasers to userData)
    }

    private suspend fun emitHistories(histories: List<ListeningHistory>) {
        // Lookups try the history id first and fall back to the audio id. For example, an episode
        // whose id has no entry but whose audio id matches a history's audioId still gets that
        // history. Duplicate keys keep the last history.
        val byId = histories.associateBy { h -> h.id }
        val byAudioId = histories.filter { h -> h.audioId != null }.associateBy { h -> h.audioId!! }
        val enriched = (teasers as List<PodcastEpisode>).map { podcast: PodcastEpisode ->
            val episode = podcast.episode
            val history = byId[episode.id] ?: byAudioId[episode.audio?.id]
            val listenProgressMs = history?.listenProgressMs ?: 0L
            val totalDurationMs = history?.totalDurationMs ?: 0L
            val wasEpisodeMarkedCompleted = episode.isListenCompleted
            // Without a history, progress and duration become 0 and completion keeps the episode's
            // own flag. Completion is OR-ed, so it is never cleared here.
            val wasAudioMarkedCompletedInHistory = history?.audioListenCompleted == true

            podcast.copy(
                episode = episode.copy(
                    isListenCompleted = wasAudioMarkedCompletedInHistory || wasEpisodeMarkedCompleted,
                    listenProgressMs = listenProgressMs,
                    totalDurationMs = totalDurationMs,
                ),
            )
        }
        downstream.emit(enriched)
    }
}

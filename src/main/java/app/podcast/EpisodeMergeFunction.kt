/*
 * Combines podcast episodes with listening history to build episode items, and provides small list
 * concatenation helpers. Each episode is matched to a history record by content ID first and by
 * audio ID second. It takes progress, completion and duration from the matched record, or uses
 * zero and false when there is no match.
 */
package app.podcast

import app.history.BrirarixHistory
import podcast.PodcastEpisode

internal class EpisodeMergeFunction {
    fun mergeEpisodes(
        left: List<PodcastEpisode>,
        right: List<BrirarixHistory>,
    ): List<app.podcast.AudioEpisodeItem> {
        // When a key repeats, associateBy keeps the last history entry with that key.
        val byContentId = right.associateBy { it.contentId }
        val byAudioId = right.associateBy { it.audioId }
        return left.map { episode ->
            val historyItem =
                byContentId[episode.episode.contentId]
                    ?: byAudioId[episode.episode.audio?.id]
            val historyProgress = historyItem?.listenProgressMs ?: 0L
            val historyCompleted = historyItem?.audioListenCompleted == true
            val historyDuration = historyItem?.totalDurationMs ?: 0L
            app.podcast.AudioEpisodeItem(
                podcastEpisode =
                    episode.copy(
                        episode =
                            episode.episode.copy(
                                audioListenCompleted = historyCompleted,
                                listenProgressMs = historyProgress,
                                totalDurationMs = historyDuration,
                            ),
                    ),
                lastUpdatedAt = historyItem?.lastUpdatedAt ?: Long.MIN_VALUE,
            )
        }
    }

    fun <T : Any> concat(
        left: List<T>,
        right: List<T>,
    ): List<T> = left + right

    /**
     * If the left list is null, the !! operator throws a NullPointerException.
     */
    fun <T : Any> concatNonNull(
        left: List<T>?,
        right: List<T>,
    ): List<T> = left!! + right

    /**
     * distinct keeps only the first occurrence of each element and preserves order.
     */
    fun <T : Any> concatDistinct(
        left: List<T>,
        right: List<T>,
    ): List<T> = (left + right).distinct()
}

/*
 * Pairs a podcast episode with a Long timestamp of its last update.
 */
package app.tasks5

import podcast.PodcastEpisode

data class LocalContinueListeningEpisode(
    val podcastEpisode: PodcastEpisode,
    val lastUpdatedAt: Long
)

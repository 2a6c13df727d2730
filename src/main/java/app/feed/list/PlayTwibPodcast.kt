package app.feed.list

import app.content.feed.PodcastEpisode

/**
 * Play a TWIB podcast episode
 *
 * @param podcastEpisode The podcast episode
 * @param collectionPosition The queue position of this item
 */
internal data class PlayTwibPodcast(
    val podcastEpisode: PodcastEpisode.AudioPodcastEpisode,
    val collectionPosition: Int
) : HomeContentItem()

package app.feed.list

import app.content.feed.PodcastEpisode

/**
 * Play a quick link podcast
 *
 * @param podcastEpisode The podcast episode
 * @param collection The queue that represents this item
 * @param collectionPosition The queue position of this item
 */
internal data class PlayQuickLinkPodcast(
    val podcastEpisode: PodcastEpisode.AudioPodcastEpisode,
    val collection: List<InfoUiModel>,
    val collectionPosition: Int
) : HomeContentItem()

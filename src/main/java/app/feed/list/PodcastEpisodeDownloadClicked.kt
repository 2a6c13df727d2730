/*
 * Holds an episode ID, collection and premium flag as HomeStateItem.
 */
package app.feed.list

data class PodcastEpisodeDownloadClicked(
    val episodeId: String,
    val contentCollection: String,
    val isPremiumPodcast: Boolean
) : HomeStateItem()

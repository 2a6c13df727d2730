/*
 * Event for a feed episode download click; both positions default to -1.
 */
package app.podcasts.feed

data class FeedEpisodeDownloadClicked(
    val episodeId: String,
    val isPremiumPodcast: Boolean,
    val collection: String,
    val contentPosition: Int = -1,
    val collectionPosition: Int = -1,
) : UiEvent()

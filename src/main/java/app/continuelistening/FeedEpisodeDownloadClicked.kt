/*
 * Download click on a feed episode; both positions default to -1 when not passed.
 */
package app.continuelistening

data class FeedEpisodeDownloadClicked(
    val episodeId: String,
    val isPremiumPodcast: Boolean,
    val collection: String,
    val contentPosition: Int = -1,
    val collectionPosition: Int = -1,
) : ViewEvent()

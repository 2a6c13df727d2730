/*
 * Turns one untyped click callback from a podcast collection into a typed event passed to
 * callback. kind fixes both the expected argument and the collection type. Kinds 0 to 3 take an
 * episode id String and emit an item-click or play-toggle event tagged with the collection's
 * default teaser id. Any other kind takes a PodcastDownloadUiParam and emits a download event.
 */
package app.feed.list

import app.collection.teaser.ContinueListeningCollectionTeaser
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.MixedEpisodeCarouselCollectionTeaser
import app.collection.teaser.PodcastCarouselCollectionTeaser
import app.navigation2.PodcastDownloadUiParam

class CollectionClickHandler(
    val callback: (Any) -> Unit,
    val collection: CollectionTeaser,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Each cast is unchecked until it runs, so a kind paired with the wrong collection or
        // argument type throws at the cast.
        when (kind) {
            0 -> {
                val arg = p1 as String
                val mixedCollection = collection as MixedEpisodeCarouselCollectionTeaser
                callback(PodcastEpisodeItemClicked(arg, mixedCollection.defaultCollectionTeaser.id))
            }
            1 -> {
                val arg = p1 as String
                val mixedCollection = collection as MixedEpisodeCarouselCollectionTeaser
                callback(PodcastEpisodePlayToggleClicked(arg, mixedCollection.defaultCollectionTeaser.id))
            }
            2 -> {
                val arg = p1 as String
                val podcastCollection = collection as PodcastCarouselCollectionTeaser
                callback(PodcastEpisodeItemClicked(arg, podcastCollection.defaultCollectionTeaser.id))
            }
            3 -> {
                val arg = p1 as String
                val podcastCollection = collection as PodcastCarouselCollectionTeaser
                callback(PodcastEpisodePlayToggleClicked(arg, podcastCollection.defaultCollectionTeaser.id))
            }
            else -> {
                val args = p1 as PodcastDownloadUiParam
                val episodeId = args.episodeId
                val collectionType = args.collectionType
                val continueListeningCollection = collection as ContinueListeningCollectionTeaser
                // An episode missing from podcastEpisodes, or one with no premium flag, counts as
                // premium. For example, an episodeId absent from the list gives episodeIsPremium =
                // true.
                val episodeIsPremium = continueListeningCollection.podcastEpisodes
                        .firstOrNull { it?.episode?.id == args.episodeId }
                        ?.episode?.isPremiumPodcast ?: true
                callback(PodcastEpisodeDownloadClicked(episodeId, collectionType, episodeIsPremium))
            }
        }
    }
}

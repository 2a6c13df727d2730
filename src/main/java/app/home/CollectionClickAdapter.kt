/*
 * Turns a single-argument click into a typed event for the callback. The variant decides which
 * event is built and which teaser subtype supplies the collection type. Variants 0 and 1 read the
 * mixed-episode carousel's teaser, and 2 and 3 read the podcast carousel's default teaser. Any
 * other variant expects a download parameter and a continue-listening teaser. The caller must pair
 * each variant with the matching source and value types, or the casts throw ClassCastException.
 */
package app.home

import app.navigation4.PodcastDownloadUiActionParam
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.ContinueListeningCollectionTeaser
import app.collection.teaser.MixedEpisodeCarouselCollectionTeaser
import app.collection.teaser.PodcastCarouselCollectionTeaser

class CollectionClickAdapter(
    val callback: (Any) -> Unit,
    val source: CollectionTeaser,
    val variant: Int,
) : (Any) -> Unit {

    override fun invoke(value: Any) {

        when (variant) {
            // Variants 0 and 2 open the item, and variants 1 and 3 toggle playback.
            0 -> {
                val articleId = value as String
                callback.invoke(PodcastEpisodeItemClicked(articleId, (source as MixedEpisodeCarouselCollectionTeaser).teaser.collectionType))
            }
            1 -> {
                val episodeId = value as String
                callback.invoke(PodcastEpisodePlayToggleClicked(episodeId, (source as MixedEpisodeCarouselCollectionTeaser).teaser.collectionType))
            }
            2 -> {
                val articleId = value as String
                callback.invoke(PodcastEpisodeItemClicked(articleId, (source as PodcastCarouselCollectionTeaser).defaultTeaser.collectionType))
            }
            3 -> {
                val episodeId = value as String
                callback.invoke(PodcastEpisodePlayToggleClicked(episodeId, (source as PodcastCarouselCollectionTeaser).defaultTeaser.collectionType))
            }
            else -> {
                // Episodes missing from the collection are treated as premium.
                val param = value as PodcastDownloadUiActionParam
                val episodeId = param.episodeId
                // Here the collection type comes from the parameter, not from the source teaser as
                // in variants 0 to 3.
                val collectionType = param.collectionType
                callback.invoke(PodcastEpisodeDownloadClicked(episodeId, collectionType, (source as ContinueListeningCollectionTeaser).podcastEpisodes.firstOrNull { it.episode.id == param.episodeId }?.episode?.isPremium ?: true))
            }
        }
    }
}

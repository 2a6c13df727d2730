/*
 * A teaser that forwards the CollectionTeaser members it does not override to its
 * DefaultCollectionTeaser, and also carries podcast episodes.
 */
package app.collection.teaser

import app.content.feed.PodcastEpisode

data class ContinueListeningCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val podcastEpisodes: List<PodcastEpisode?>
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    /**
     * The copy keeps the episode list and replaces only the default teaser.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return this.copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

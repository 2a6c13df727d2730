/*
 * Wraps a default collection teaser, forwards CollectionTeaser members to it, and attaches one
 * podcast episode.
 */
package app.collection.teaser

import app.content.feed.PodcastEpisode

data class TwibPodcastCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val podcastEpisode: PodcastEpisode,
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    /**
     * copy keeps podcastEpisode and builds a new object, so forwarding binds to the new default
     * teaser.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) = copy(defaultCollectionTeaser = defaultCollectionTeaser)
}

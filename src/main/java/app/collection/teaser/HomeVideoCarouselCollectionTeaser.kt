/*
 * Wraps a default collection teaser and forwards the CollectionTeaser members to it, with no data
 * of its own.
 */
package app.collection.teaser

data class HomeVideoCarouselCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    /**
     * Returns a new instance rather than mutating, so forwarding follows the replacement.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) = HomeVideoCarouselCollectionTeaser(defaultCollectionTeaser)
}

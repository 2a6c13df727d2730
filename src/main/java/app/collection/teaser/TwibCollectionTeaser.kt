/*
 * Wraps a default collection teaser, forwards CollectionTeaser members to it, and is marked
 * CarouselCapable without adding fields.
 */
package app.collection.teaser

data class TwibCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
) : CollectionTeaser by defaultCollectionTeaser, CarouselCapable, CollectionTeaserContent {
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) = TwibCollectionTeaser(defaultCollectionTeaser)
}

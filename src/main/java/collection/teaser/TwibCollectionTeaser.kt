/*
 * A collection teaser that can be carousel-configured; copyWith wraps a replacement default
 * teaser.
 */
package collection.teaser

data class TwibCollectionTeaser(override val defaultCollectionTeaser: DefaultCollectionTeaser) : CollectionTeaser, CarouselConfigurable, CollectionTeaserBase {
    override fun copyWith(defaultCollectionTeaser: DefaultCollectionTeaser) = TwibCollectionTeaser(defaultCollectionTeaser)
}

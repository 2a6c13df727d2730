/*
 * Wraps a default collection teaser and forwards CollectionTeaser members to it. It also carries
 * an image flag and the carousel variant required by CarouselVariantTeaser.
 */
package app.collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class TopicsYouFollowCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean,
    override val carouselVariant: CarouselCollectionType,
) : CollectionTeaser by defaultCollectionTeaser, CarouselTeaser, CarouselCapable, CarouselVariantTeaser, CollectionTeaserContent {
    /**
     * Builds a new instance so forwarding binds to the replacement, while showImages and
     * carouselVariant carry over unchanged.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) = TopicsYouFollowCollectionTeaser(defaultCollectionTeaser, showImages, carouselVariant)
}

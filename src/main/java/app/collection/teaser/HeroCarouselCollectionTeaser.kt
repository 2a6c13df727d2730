/*
 * Adds carousel settings (image display, variant and timer) to a wrapped default teaser; the
 * CollectionTeaser members are forwarded to that teaser, while carouselVariant comes from the
 * constructor.
 */
package app.collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class HeroCarouselCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean,
    override val carouselVariant: CarouselCollectionType,
    val carouselTimer: Int
) : CarouselTeaser, CarouselCapable,
    CollectionTeaser by defaultCollectionTeaser,
    CollectionTeaserContent {
    /**
     * Carries over the current carousel settings, so only the default teaser is replaced.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) =
        HeroCarouselCollectionTeaser(
            defaultCollectionTeaser,
            showImages,
            carouselVariant,
            carouselTimer
        )
}

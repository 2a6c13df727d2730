/*
 * Carousel teaser around a default collection teaser, which answers CollectionTeaser members by
 * delegation; images default to shown and the variant to STANDARD.
 */
package app.collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class PopularInIndustryCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean = true,
    override val carouselVariant: CarouselCollectionType = CarouselCollectionType.STANDARD
) : CollectionTeaser by defaultCollectionTeaser,
    CarouselTeaser,
    CarouselCapable,
    CollectionTeaserContent {
    /**
     * Swaps in a new default teaser through copy, keeping the image flag and variant.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

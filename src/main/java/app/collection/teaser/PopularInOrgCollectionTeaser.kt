/*
 * Carousel teaser whose CollectionTeaser members come from the wrapped default teaser; unless
 * given, showImages is true and carouselVariant is STANDARD.
 */
package app.collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class PopularInOrgCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean = true,
    override val carouselVariant: CarouselCollectionType = CarouselCollectionType.STANDARD
) : CollectionTeaser by defaultCollectionTeaser,
    CarouselTeaser,
    CarouselCapable,
    CollectionTeaserContent {
    /**
     * Builds a copy with only the default teaser changed, so the carousel settings carry over.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

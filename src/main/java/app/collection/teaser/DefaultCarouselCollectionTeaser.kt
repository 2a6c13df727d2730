/*
 * A carousel teaser that forwards the CollectionTeaser members it does not override to its
 * DefaultCollectionTeaser, and adds an image flag and the carousel variant for the carousel
 * interfaces.
 */
package app.collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class DefaultCarouselCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean,
    override val carouselVariant: CarouselCollectionType
) : CollectionTeaser by defaultCollectionTeaser, CarouselTeaser, CarouselCapable, CollectionTeaserContent {
    /**
     * The copy keeps showImages and carouselVariant, so swapping the default teaser leaves the
     * carousel settings unchanged.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return this.copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

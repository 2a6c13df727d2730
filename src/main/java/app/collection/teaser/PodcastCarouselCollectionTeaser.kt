/*
 * Wraps a default collection teaser with an image flag and a carousel variant, and Kotlin
 * delegation forwards CollectionTeaser members to the wrapped teaser.
 */
package app.collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class PodcastCarouselCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean,
    override val carouselVariant: CarouselCollectionType
) : CollectionTeaser by defaultCollectionTeaser,
    CarouselTeaser,
    CollectionTeaserContent,
    CarouselCapable,
    PodcastTeaser {
    /**
     * Returns a copy with the wrapped default teaser replaced, keeping showImages and
     * carouselVariant.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

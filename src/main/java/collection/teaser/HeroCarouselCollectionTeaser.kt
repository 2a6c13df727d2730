/*
 * Carousel teaser: CollectionTeaser members forward to the wrapped default teaser, while image
 * display, carousel variant and timer are held here for CarouselTeaser and CarouselConfigurable.
 */
package collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class HeroCarouselCollectionTeaser(
        private val defaultCollectionTeaser: DefaultCollectionTeaser,
        override val showImages: Boolean,
        override val carouselVariant: CarouselCollectionType,
        override val carouselTimer: Int
): CollectionTeaser by defaultCollectionTeaser, CarouselTeaser, CarouselConfigurable, CollectionTeaserBase {
    /**
     * Only the wrapped teaser changes; the copy keeps every carousel setting.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

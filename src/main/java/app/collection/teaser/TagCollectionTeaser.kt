/*
 * A carousel teaser that forwards the CollectionTeaser members it does not override to its
 * DefaultCollectionTeaser, carries an image flag and a carousel variant, and also implements
 * CarouselVariantTeaser.
 */
package app.collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class TagCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean,
    override val carouselVariant: CarouselCollectionType
) : CollectionTeaser by defaultCollectionTeaser, CarouselTeaser, CarouselCapable, CarouselVariantTeaser,
    CollectionTeaserContent {
    /**
     * The copy keeps showImages and carouselVariant and replaces only the default teaser.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return this.copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

/*
 * Carousel teaser that forwards CollectionTeaser members to its default teaser and layers an image
 * flag and a carousel variant on top. Equality, hashing and rewrapping treat the three constructor
 * values as its whole state, so a change to any one of them gives an unequal object.
 */
package app.collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

class UnexpectedReadsCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean = true,
    override val carouselVariant: CarouselCollectionType = CarouselCollectionType.STANDARD
) : CollectionTeaser by defaultCollectionTeaser, CarouselTeaser, CarouselCapable, CollectionTeaserContent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnexpectedReadsCollectionTeaser) return false
        if (defaultCollectionTeaser != other.defaultCollectionTeaser) return false
        if (showImages != other.showImages) return false
        return carouselVariant == other.carouselVariant
    }

    override fun hashCode(): Int {
        var result = defaultCollectionTeaser.hashCode()
        // Example: wrapped hash 0 and showImages false give 31*0 + 1237 = 1237. The next step then
        // gives 31*1237 = 38347 plus the variant's hash.
        result = 31 * result + showImages.hashCode()
        result = 31 * result + carouselVariant.hashCode()
        return result
    }

    override fun toString(): String {
        return "UnexpectedReadsCollectionTeaser(defaultCollectionTeaser=$defaultCollectionTeaser, showImages=$showImages, carouselVariant=$carouselVariant)"
    }

    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return UnexpectedReadsCollectionTeaser(defaultCollectionTeaser, showImages, carouselVariant)
    }
}

/*
 * Carousel teaser that forwards CollectionTeaser members to its default teaser. It adds an image
 * flag and a carousel variant, which default to true and STANDARD. It also implements
 * CarouselVariantTeaser, unlike the other carousel wrappers here. Equality and hashing cover all
 * three fields.
 */
package app.collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

class MixedEpisodeCarouselCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean = true,
    override val carouselVariant: CarouselCollectionType = CarouselCollectionType.STANDARD
) : CollectionTeaser by defaultCollectionTeaser, CarouselTeaser, CollectionTeaserContent, CarouselCapable, CarouselVariantTeaser {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MixedEpisodeCarouselCollectionTeaser) return false
        if (defaultCollectionTeaser != other.defaultCollectionTeaser) return false
        if (showImages != other.showImages) return false
        // The last check returns directly and is reached only when the wrapped teaser and the
        // image flag already match.
        return carouselVariant == other.carouselVariant
    }

    override fun hashCode(): Int {
        var result = defaultCollectionTeaser.hashCode()
        result = 31 * result + showImages.hashCode()
        result = 31 * result + carouselVariant.hashCode()
        return result
    }

    override fun toString(): String {
        return "MixedEpisodeCarouselCollectionTeaser(defaultCollectionTeaser=$defaultCollectionTeaser, showImages=$showImages, carouselVariant=$carouselVariant)"
    }

    /**
     * Carries showImages and carouselVariant over, so only the wrapped teaser changes in the new
     * instance.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return MixedEpisodeCarouselCollectionTeaser(defaultCollectionTeaser, showImages, carouselVariant)
    }
}

/*
 * Carousel-capable teaser that forwards CollectionTeaser members to its default teaser. It adds an
 * image flag, a carousel variant and a map from article id to tag lists. Equality and hashing
 * cover all four fields, so two teasers that differ only in their tags are unequal.
 * withDefaultTeaser keeps all three extras when it swaps the wrapped teaser.
 */
package app.collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

class MergedPopularInYourCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean = true,
    override val carouselVariant: CarouselCollectionType = CarouselCollectionType.STANDARD,
    val piyTagsByArticleId: Map<String, List<String>> = emptyMap()
) : CollectionTeaser by defaultCollectionTeaser, CarouselTeaser, CarouselCapable, CollectionTeaserContent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MergedPopularInYourCollectionTeaser) return false

        if (defaultCollectionTeaser != other.defaultCollectionTeaser) return false
        if (showImages != other.showImages) return false
        if (carouselVariant != other.carouselVariant) return false
        if (piyTagsByArticleId != other.piyTagsByArticleId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = defaultCollectionTeaser.hashCode()
        // Standard 31-multiplier fold. With wrapped hash h and showImages true (Boolean hash
        // 1231), the running result becomes 31*h + 1231, and the variant and map hashes are then
        // folded in the same way.
        result = 31 * result + showImages.hashCode()
        result = 31 * result + carouselVariant.hashCode()
        result = 31 * result + piyTagsByArticleId.hashCode()
        return result
    }

    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return MergedPopularInYourCollectionTeaser(defaultCollectionTeaser, showImages, carouselVariant, piyTagsByArticleId)
    }

    override fun toString(): String {
        return "MergedPopularInYourCollectionTeaser(defaultCollectionTeaser=$defaultCollectionTeaser, showImages=$showImages, carouselVariant=$carouselVariant, piyTagsByArticleId=$piyTagsByArticleId)"
    }
}

/*
 * A carousel teaser whose optional fields default to shown images, a STANDARD carousel and an
 * empty piyTagsByArticleId map.
 */
package collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class MergedPopularInYourCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean = true,
    override val carouselVariant: CarouselCollectionType =
        CarouselCollectionType.STANDARD,
    val piyTagsByArticleId: Map<String, String> = emptyMap()
) : CollectionTeaser, CarouselTeaser, CarouselConfigurable, CollectionTeaserBase {

    /**
     * The named arguments carry every other field over, so only the default teaser is replaced.
     */
    override fun copyWith(defaultCollectionTeaser: DefaultCollectionTeaser) =
        MergedPopularInYourCollectionTeaser(
            defaultCollectionTeaser = defaultCollectionTeaser,
            showImages = showImages,
            carouselVariant = carouselVariant,
            piyTagsByArticleId = piyTagsByArticleId
        )
}

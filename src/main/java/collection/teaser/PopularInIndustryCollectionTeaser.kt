/*
 * Wraps a DefaultCollectionTeaser as a configurable carousel. showImages defaults to true and
 * carouselVariant defaults to STANDARD, so a caller can pass just the teaser. Shared properties
 * are getters that read the wrapped teaser on each access rather than copies.
 */
package collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class PopularInIndustryCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean = true,
    override val carouselVariant: CarouselCollectionType = CarouselCollectionType.STANDARD,
) : CollectionTeaser, CarouselTeaser, CarouselConfigurable, CollectionTeaserBase {

    override val items get() = defaultCollectionTeaser.items
    override val teasers get() = defaultCollectionTeaser.teasers
    override val subtitle get() = defaultCollectionTeaser.subtitle
    override val cta get() = defaultCollectionTeaser.cta
    override val articles get() = defaultCollectionTeaser.articles
    override val id get() = defaultCollectionTeaser.id
    override val title get() = defaultCollectionTeaser.title
    override val type get() = defaultCollectionTeaser.type
    override val secondaryItems get() = defaultCollectionTeaser.secondaryItems
    override val allTeasers get() = defaultCollectionTeaser.allTeasers
    override val layout get() = defaultCollectionTeaser.layout
    /**
     * Replacing the teaser through copy keeps both display settings as they are, without falling
     * back to their defaults.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}

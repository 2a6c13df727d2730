/*
 * Wraps a DefaultCollectionTeaser as a carousel and adds two display settings. showImages defaults
 * to true and carouselVariant defaults to STANDARD. All shared teaser properties are getters that
 * read the wrapped teaser on each access, so they always match the current wrapped value.
 */
package collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class UnexpectedReadsCollectionTeaser(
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
     * copy changes only the wrapped teaser. A showImages of false or a non-standard variant is
     * kept and does not fall back to its default.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}

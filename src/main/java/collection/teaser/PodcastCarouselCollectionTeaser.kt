/*
 * Wraps a DefaultCollectionTeaser as a carousel that also implements ComposableWrapperV2. Unlike
 * the other carousel wrappers, showImages and carouselVariant have no defaults, so every caller
 * must supply both. Shared teaser properties are getters over the wrapped teaser.
 */
package collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class PodcastCarouselCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean,
    override val carouselVariant: CarouselCollectionType,
) : CollectionTeaser, CarouselTeaser, CollectionTeaserBase, CarouselConfigurable, ComposableWrapperV2 {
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
     * copy keeps showImages and carouselVariant and changes only the wrapped teaser.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}

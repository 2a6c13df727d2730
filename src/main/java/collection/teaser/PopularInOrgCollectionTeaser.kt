/*
 * Wraps a DefaultCollectionTeaser as a configurable carousel, with showImages defaulting to true
 * and carouselVariant to STANDARD. Every shared property is a getter that reads the wrapped teaser
 * on each access, so replacing the teaser changes all of them together.
 */
package collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class PopularInOrgCollectionTeaser(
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
     * copy swaps only the wrapped teaser, so a previously chosen showImages or carouselVariant
     * survives the swap.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}

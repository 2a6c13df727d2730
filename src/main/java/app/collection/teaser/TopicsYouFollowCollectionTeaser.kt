package app.collection.teaser

import app.entitlement.ui.CollectionType
import com.priraro.liskov.core.model.home.CarouselCollectionType

/**
 * Equality and hashing cover only the wrapped teaser, showImages and carouselVariant. Every other
 * member forwards to the wrapped teaser.
 */
data class TopicsYouFollowCollectionTeaser(
    val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean,
    override val carouselVariant: CarouselCollectionType,
) : CollectionTeaser, CarouselTeaser, CarouselCapable, CarouselVariantTeaser, CollectionTeaserContent {
    override val articles get() = defaultCollectionTeaser.itemIds
    override val stories get() = defaultCollectionTeaser.itemTitles
    override val description get() = defaultCollectionTeaser.playlistId
    override val cta get() = defaultCollectionTeaser.cta
    override val items get() = defaultCollectionTeaser.collectionSubGroups
    override val defaultTeaser get() = defaultCollectionTeaser
    override val secondaryItems get() = defaultCollectionTeaser.teaserItems
    /**
     * Each read calls buildItems() again, because nothing is cached here.
     */
    override val allItems get() = defaultCollectionTeaser.buildItems()
    override val id: String get() = defaultCollectionTeaser.id
    override val title: String get() = defaultCollectionTeaser.title
    override val type: CollectionType get() = defaultCollectionTeaser.type
    override val promo: CollectionTeaserCover get() = defaultCollectionTeaser.cover
    /**
     * Keeps showImages and carouselVariant. A new constructor field must also be passed here, or
     * withTeaser drops it.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) = TopicsYouFollowCollectionTeaser(defaultCollectionTeaser, showImages, carouselVariant)
}

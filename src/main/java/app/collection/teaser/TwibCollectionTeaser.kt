package app.collection.teaser

import app.entitlement.ui.CollectionType

/**
 * Carousel-capable. Equality depends only on the wrapped teaser, and every member forwards to it.
 */
data class TwibCollectionTeaser(
    val defaultCollectionTeaser: DefaultCollectionTeaser,
) : CollectionTeaser, CarouselCapable, CollectionTeaserContent {
    override val articles get() = defaultCollectionTeaser.itemIds
    override val stories get() = defaultCollectionTeaser.itemTitles
    override val description get() = defaultCollectionTeaser.playlistId
    override val cta get() = defaultCollectionTeaser.cta
    override val items get() = defaultCollectionTeaser.collectionSubGroups
    override val defaultTeaser get() = defaultCollectionTeaser
    override val secondaryItems get() = defaultCollectionTeaser.teaserItems
    /**
     * buildItems() is called again on each read and the result is not stored.
     */
    override val allItems get() = defaultCollectionTeaser.buildItems()
    override val id: String get() = defaultCollectionTeaser.id
    override val title: String get() = defaultCollectionTeaser.title
    override val type: CollectionType get() = defaultCollectionTeaser.type
    override val promo: CollectionTeaserCover get() = defaultCollectionTeaser.cover
    /**
     * A field added to the constructor must also be added here, since this does not use copy().
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) = TwibCollectionTeaser(defaultCollectionTeaser)
}

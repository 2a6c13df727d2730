package app.collection.teaser

import app.entitlement.ui.CollectionType

/**
 * Implements neither CarouselCapable nor CarouselTeaser. Equality depends only on the wrapped
 * teaser.
 */
data class HomeVideoCarouselCollectionTeaser(
    val defaultCollectionTeaser: DefaultCollectionTeaser,
) : CollectionTeaser, CollectionTeaserContent {
    override val articles get() = defaultCollectionTeaser.itemIds
    override val stories get() = defaultCollectionTeaser.itemTitles
    override val description get() = defaultCollectionTeaser.playlistId
    override val cta get() = defaultCollectionTeaser.cta
    override val items get() = defaultCollectionTeaser.collectionSubGroups
    override val defaultTeaser get() = defaultCollectionTeaser
    override val secondaryItems get() = defaultCollectionTeaser.teaserItems
    /**
     * buildItems() runs on every read, so nothing is cached.
     */
    override val allItems get() = defaultCollectionTeaser.buildItems()
    override val id: String get() = defaultCollectionTeaser.id
    override val title: String get() = defaultCollectionTeaser.title
    override val type: CollectionType get() = defaultCollectionTeaser.type
    override val promo: CollectionTeaserCover get() = defaultCollectionTeaser.cover
    /**
     * The constructor is written out, so a field added above must be passed here too.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) = HomeVideoCarouselCollectionTeaser(defaultCollectionTeaser)
}

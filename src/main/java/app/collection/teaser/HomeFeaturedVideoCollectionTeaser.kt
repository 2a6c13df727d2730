package app.collection.teaser

import app.entitlement.ui.CollectionType

/**
 * Equality depends only on the wrapped teaser, and every member forwards to it.
 */
data class HomeFeaturedVideoCollectionTeaser(
    val defaultCollectionTeaser: DefaultCollectionTeaser,
) : CollectionTeaser, CollectionTeaserContent {
    override val articles get() = defaultCollectionTeaser.itemIds
    override val stories get() = defaultCollectionTeaser.itemTitles
    /**
     * description is taken from the wrapped teaser's playlistId.
     */
    override val description get() = defaultCollectionTeaser.playlistId
    override val cta get() = defaultCollectionTeaser.cta
    override val items get() = defaultCollectionTeaser.collectionSubGroups
    override val defaultTeaser get() = defaultCollectionTeaser
    override val secondaryItems get() = defaultCollectionTeaser.teaserItems
    /**
     * buildItems() rebuilds this on every read, so read it once when it is used repeatedly.
     */
    override val allItems get() = defaultCollectionTeaser.buildItems()
    override val id: String get() = defaultCollectionTeaser.id
    override val title: String get() = defaultCollectionTeaser.title
    override val type: CollectionType get() = defaultCollectionTeaser.type
    override val promo: CollectionTeaserCover get() = defaultCollectionTeaser.cover
    /**
     * The constructor is written out rather than using copy(), so any added field must be passed
     * here as well.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) = HomeFeaturedVideoCollectionTeaser(defaultCollectionTeaser)
}

package app.collection.teaser

import app.entitlement.ui.CollectionType

/**
 * Equality covers the wrapped teaser and embedLink. Every other member forwards to the wrapped
 * teaser.
 */
data class HomeEmbedCollectionTeaser(
    val defaultCollectionTeaser: DefaultCollectionTeaser,
    val embedLink: String,
) : CollectionTeaser, CollectionTeaserContent {
    override val articles get() = defaultCollectionTeaser.itemIds
    override val stories get() = defaultCollectionTeaser.itemTitles
    /**
     * description is read from the wrapped teaser's playlistId.
     */
    override val description get() = defaultCollectionTeaser.playlistId
    override val cta get() = defaultCollectionTeaser.cta
    override val items get() = defaultCollectionTeaser.collectionSubGroups
    override val defaultTeaser get() = defaultCollectionTeaser
    override val secondaryItems get() = defaultCollectionTeaser.teaserItems
    /**
     * buildItems() runs again on every read of allItems.
     */
    override val allItems get() = defaultCollectionTeaser.buildItems()
    override val id: String get() = defaultCollectionTeaser.id
    override val title: String get() = defaultCollectionTeaser.title
    override val type: CollectionType get() = defaultCollectionTeaser.type
    override val promo: CollectionTeaserCover get() = defaultCollectionTeaser.cover
    /**
     * Only the wrapped teaser is replaced, and embedLink carries over unchanged.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) = HomeEmbedCollectionTeaser(defaultCollectionTeaser, embedLink)
}

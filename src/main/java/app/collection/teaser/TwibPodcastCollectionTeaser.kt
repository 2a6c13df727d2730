package app.collection.teaser

import app.content.feed.PodcastEpisode
import app.entitlement.ui.CollectionType

/**
 * Equality covers the wrapped teaser and podcastEpisode. Every other member forwards to the
 * wrapped teaser.
 */
data class TwibPodcastCollectionTeaser(
    val defaultCollectionTeaser: DefaultCollectionTeaser,
    val podcastEpisode: PodcastEpisode,
) : CollectionTeaser, CollectionTeaserContent {
    override val articles get() = defaultCollectionTeaser.itemIds
    override val stories get() = defaultCollectionTeaser.itemTitles
    override val description get() = defaultCollectionTeaser.playlistId
    override val cta get() = defaultCollectionTeaser.cta
    override val items get() = defaultCollectionTeaser.collectionSubGroups
    override val defaultTeaser get() = defaultCollectionTeaser
    override val secondaryItems get() = defaultCollectionTeaser.teaserItems
    /**
     * Each read of allItems calls buildItems() again.
     */
    override val allItems get() = defaultCollectionTeaser.buildItems()
    override val id: String get() = defaultCollectionTeaser.id
    override val title: String get() = defaultCollectionTeaser.title
    override val type: CollectionType get() = defaultCollectionTeaser.type
    override val promo: CollectionTeaserCover get() = defaultCollectionTeaser.cover
    /**
     * copy() keeps podcastEpisode, and any later constructor field, with no change needed here.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) = copy(defaultCollectionTeaser = defaultCollectionTeaser)
}

package app.collection.teaser

import app.entitlement.ui.CollectionType
import com.priraro.liskov.core.model.CollectionCta

/**
 * Delegates everything to the wrapped DefaultCollectionTeaser and additionally holds
 * podcastEpisodes, whose elements may be null.
 */
data class ContinueListeningCollectionTeaser(
    private val defaultCollectionTeaser: DefaultCollectionTeaser,
    val podcastEpisodes: List<PodcastEpisode?>
) : CollectionTeaser, CollectionTeaserContent {
    override fun getPrimaryItems(): List<String> = defaultCollectionTeaser.primaryItems
    override fun getCollectionItems(): List<String> = defaultCollectionTeaser.getItemTitles()
    override fun getSubtitle(): String = defaultCollectionTeaser.getPlaylistId()
    override fun getCta(): CollectionCta? = defaultCollectionTeaser.getCta()
    override fun getArticles(): List<Any>? = defaultCollectionTeaser.getCollectionSubGroups()
    override fun getDefaultCollectionTeaser(): DefaultCollectionTeaser = defaultCollectionTeaser
    override fun getSponsoredItems(): List<TeaserItem> = defaultCollectionTeaser.getTeaserItems()
    override fun getAllItems(): List<String> = defaultCollectionTeaser.getItemIds()

    /**
     * copy replaces only the wrapped teaser; podcastEpisodes is shared as the same list reference,
     * not duplicated.
     */
    override fun withDefaultCollectionTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return this.copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }

    override fun getCover(): CollectionTeaserCover = defaultCollectionTeaser.cover

    override fun getId(): String = defaultCollectionTeaser.id
    override fun getTitle(): String = defaultCollectionTeaser.title
    override fun getType(): CollectionType = defaultCollectionTeaser.type
}

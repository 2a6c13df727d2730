package app.collection.teaser

import app.entitlement.ui.CollectionType
import com.priraro.liskov.core.model.CollectionCta

/**
 * All content, cover and identity values are read from the wrapped DefaultCollectionTeaser;
 * nothing is cached here.
 */
data class ColumnistStoryCollectionTeaser(
    private val defaultCollectionTeaser: DefaultCollectionTeaser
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
     * Returns a fresh copy holding the given teaser; the current instance keeps its own.
     */
    override fun withDefaultCollectionTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return this.copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }

    override fun getCover(): CollectionTeaserCover = defaultCollectionTeaser.cover

    override fun getId(): String = defaultCollectionTeaser.id
    override fun getTitle(): String = defaultCollectionTeaser.title
    override fun getType(): CollectionType = defaultCollectionTeaser.type
}

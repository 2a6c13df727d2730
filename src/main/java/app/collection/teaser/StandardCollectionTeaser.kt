package app.collection.teaser

import app.entitlement.ui.CollectionType
import com.priraro.liskov.core.model.CollectionCta

/**
 * Every getter delegates to the wrapped DefaultCollectionTeaser, so this type holds no state of
 * its own.
 */
data class StandardCollectionTeaser(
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
     * Builds a new instance through copy and leaves the receiver unchanged.
     */
    override fun withDefaultCollectionTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return this.copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }

    override fun getCover(): CollectionTeaserCover = defaultCollectionTeaser.cover

    /**
     * Id, title and type come from the wrapped teaser, so wrappers over equal teasers report equal
     * ids.
     */
    override fun getId(): String = defaultCollectionTeaser.id
    override fun getTitle(): String = defaultCollectionTeaser.title
    override fun getType(): CollectionType = defaultCollectionTeaser.type
}

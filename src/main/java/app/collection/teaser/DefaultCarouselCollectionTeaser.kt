package app.collection.teaser

import app.entitlement.ui.CollectionType
import com.priraro.liskov.core.model.CollectionCta
import com.priraro.liskov.core.model.home.CarouselCollectionType

/**
 * Same fields as TagCollectionTeaser but without CarouselVariantTeaser in its supertypes, though
 * it still overrides getCarouselVariant.
 */
data class DefaultCarouselCollectionTeaser(
    private val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean,
    private val carouselVariant: CarouselCollectionType
) : CollectionTeaser, CarouselTeaser, CarouselCapable, CollectionTeaserContent {
    override fun getPrimaryItems(): List<String> = defaultCollectionTeaser.primaryItems
    override fun getCollectionItems(): List<String> = defaultCollectionTeaser.getItemTitles()
    override fun getSubtitle(): String = defaultCollectionTeaser.getPlaylistId()
    override fun getCta(): CollectionCta? = defaultCollectionTeaser.getCta()
    override fun getArticles(): List<Any>? = defaultCollectionTeaser.getCollectionSubGroups()
    override fun getDefaultCollectionTeaser(): DefaultCollectionTeaser = defaultCollectionTeaser
    override fun getSponsoredItems(): List<TeaserItem> = defaultCollectionTeaser.getTeaserItems()
    override fun getAllItems(): List<String> = defaultCollectionTeaser.getItemIds()
    override fun getCarouselVariant(): CarouselCollectionType = carouselVariant

    /**
     * copy swaps only the wrapped teaser; showImages and carouselVariant are kept as they are.
     */
    override fun withDefaultCollectionTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return this.copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }

    override fun getCover(): CollectionTeaserCover = defaultCollectionTeaser.cover

    override fun getId(): String = defaultCollectionTeaser.id
    override fun getTitle(): String = defaultCollectionTeaser.title
    override fun getType(): CollectionType = defaultCollectionTeaser.type
}

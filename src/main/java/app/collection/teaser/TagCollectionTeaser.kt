package app.collection.teaser

import app.entitlement.ui.CollectionType
import com.priraro.liskov.core.model.CollectionCta
import com.priraro.liskov.core.model.home.CarouselCollectionType

/**
 * Content getters delegate to the wrapped DefaultCollectionTeaser. The class itself adds only
 * showImages and the carousel variant, which getCarouselVariant returns.
 */
data class TagCollectionTeaser(
    private val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean,
    private val carouselVariant: CarouselCollectionType
) : CollectionTeaser, CarouselTeaser, CarouselCapable, CarouselVariantTeaser,
    CollectionTeaserContent {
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
     * copy swaps only the wrapped teaser; showImages and carouselVariant carry over to the new
     * instance unchanged.
     */
    override fun withDefaultCollectionTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return this.copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }

    override fun getCover(): CollectionTeaserCover = defaultCollectionTeaser.cover

    override fun getId(): String = defaultCollectionTeaser.id
    override fun getTitle(): String = defaultCollectionTeaser.title
    override fun getType(): CollectionType = defaultCollectionTeaser.type
}

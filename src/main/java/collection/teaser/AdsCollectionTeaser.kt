/*
 * Wraps a DefaultCollectionTeaser and adds an ad slot to it. Every shared teaser property is read
 * from the wrapped teaser on each access, and adPosition and adResponse are kept alongside it.
 * withTeaser replaces only the wrapped teaser, so the ad fields carry over unchanged.
 */
package collection.teaser

import ads.AdResponse

data class AdsCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val adPosition: String = "0",
    val adResponse: AdResponse? = null,
) : CollectionTeaser, CollectionTeaserBase {
    override val items get() = defaultCollectionTeaser.items
    override val teasers get() = defaultCollectionTeaser.teasers
    override val subtitle get() = defaultCollectionTeaser.subtitle
    override val cta get() = defaultCollectionTeaser.cta
    override val articles get() = defaultCollectionTeaser.articles
    override val id get() = defaultCollectionTeaser.id
    override val title get() = defaultCollectionTeaser.title
    override val type get() = defaultCollectionTeaser.type
    override val secondaryItems get() = defaultCollectionTeaser.secondaryItems
    override val allTeasers get() = defaultCollectionTeaser.allTeasers
    override val layout get() = defaultCollectionTeaser.layout
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}

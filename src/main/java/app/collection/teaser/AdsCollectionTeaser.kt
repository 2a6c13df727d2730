/*
 * Forwards CollectionTeaser members to the wrapped teaser and adds an ad position string and an
 * optional ad response.
 */
package app.collection.teaser

import app.ads.AdResponse

data class AdsCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val adPosition: String = "0",
    val adResponse: AdResponse? = null
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    /**
     * copy keeps adPosition and adResponse unchanged.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}

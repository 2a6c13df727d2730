/*
 * Recommended-episodes teaser variant; every base member is answered by the wrapped default
 * teaser.
 */
package collection.teaser

data class RecommendedEpisodesCollectionTeaser(
    val defaultCollectionTeaser: DefaultCollectionTeaser
) : CollectionTeaser,
    CollectionTeaserBase by defaultCollectionTeaser {
    /**
     * Returns a copy, leaving this instance and its delegate unchanged.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}

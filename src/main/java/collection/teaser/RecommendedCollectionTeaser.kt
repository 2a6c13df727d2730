/*
 * Recommended teaser variant that adds nothing and delegates all base members to its default
 * teaser.
 */
package collection.teaser

data class RecommendedCollectionTeaser(
    val defaultCollectionTeaser: DefaultCollectionTeaser
) : CollectionTeaser,
    CollectionTeaserBase by defaultCollectionTeaser {
    /**
     * The delegate is fixed at construction, so swapping it needs a new instance.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}

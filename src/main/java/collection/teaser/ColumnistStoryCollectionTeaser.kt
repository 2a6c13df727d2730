/*
 * Columnist-story teaser variant that forwards every base teaser member to its wrapped default.
 */
package collection.teaser

data class ColumnistStoryCollectionTeaser(
    val defaultCollectionTeaser: DefaultCollectionTeaser
) : CollectionTeaser,
    CollectionTeaserBase by defaultCollectionTeaser {
    /**
     * Produces a new instance so the new default becomes the delegate.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}

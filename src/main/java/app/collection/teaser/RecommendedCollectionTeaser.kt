/*
 * Holds only a default collection teaser and forwards CollectionTeaser members to it.
 */
package app.collection.teaser

data class RecommendedCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    /**
     * Replacing the default teaser yields a new instance through copy.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

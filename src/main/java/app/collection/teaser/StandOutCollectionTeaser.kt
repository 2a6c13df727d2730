/*
 * Holds only a default collection teaser, to which CollectionTeaser members are forwarded.
 */
package app.collection.teaser

data class StandOutCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    /**
     * Gives a new instance wrapping the supplied default teaser.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

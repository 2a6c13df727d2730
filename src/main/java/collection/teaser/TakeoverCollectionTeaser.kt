/*
 * Adds no data of its own; every CollectionTeaser member forwards to the wrapped default teaser.
 */
package collection.teaser

data class TakeoverCollectionTeaser(
        private val defaultCollectionTeaser: DefaultCollectionTeaser
): CollectionTeaser by defaultCollectionTeaser, CollectionTeaserBase{
    /**
     * Builds a new instance via copy, leaving the receiver unchanged.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

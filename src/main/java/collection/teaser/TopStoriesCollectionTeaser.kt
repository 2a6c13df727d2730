/*
 * Adds no fields; each CollectionTeaser member is answered by the wrapped default teaser.
 */
package collection.teaser

data class TopStoriesCollectionTeaser(
        private val defaultCollectionTeaser: DefaultCollectionTeaser
): CollectionTeaser by defaultCollectionTeaser, CollectionTeaserBase{
    /**
     * Produces a copy around the new teaser, leaving this one unchanged.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

/*
 * Holds only a default teaser and forwards all CollectionTeaser members to it.
 */
package collection.teaser

data class TopicalCollectionTeaser(
        private val defaultCollectionTeaser: DefaultCollectionTeaser
): CollectionTeaser by defaultCollectionTeaser, CollectionTeaserBase {
    /**
     * Returns a new wrapper around the given teaser; the original stays as it was.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

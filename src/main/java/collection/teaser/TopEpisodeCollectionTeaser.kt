/*
 * Pure delegating wrapper: CollectionTeaser calls go straight to the wrapped default teaser.
 */
package collection.teaser

data class TopEpisodeCollectionTeaser(
        private val defaultCollectionTeaser: DefaultCollectionTeaser
): CollectionTeaser by defaultCollectionTeaser, CollectionTeaserBase {
    /**
     * Returns a fresh copy holding the given teaser; this instance is untouched.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

/*
 * Delegating wrapper with no extra fields; all CollectionTeaser behaviour comes from the wrapped
 * default teaser.
 */
package collection.teaser

data class HomeFeaturedVideoCollectionTeaser(
        private val defaultCollectionTeaser: DefaultCollectionTeaser
): CollectionTeaser by defaultCollectionTeaser, CollectionTeaserBase {
    /**
     * Swaps in the given teaser through copy, not by mutation.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

/*
 * Carries nothing beyond the wrapped default teaser, to which every CollectionTeaser member is
 * delegated.
 */
package collection.teaser

data class HomeVideoCarouselCollectionTeaser(
        private val defaultCollectionTeaser: DefaultCollectionTeaser
): CollectionTeaser by defaultCollectionTeaser, CollectionTeaserBase{
    /**
     * Rewraps the given teaser in a copy, so the receiver is not modified.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

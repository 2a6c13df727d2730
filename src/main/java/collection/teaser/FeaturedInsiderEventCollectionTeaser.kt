/*
 * Wraps a default teaser, forwarding every CollectionTeaser member to it by delegation, and adds
 * an optional InsiderEvent.
 */
package collection.teaser

import app.broadcast.InsiderEvent

data class FeaturedInsiderEventCollectionTeaser(
        private val defaultCollectionTeaser: DefaultCollectionTeaser,
        val insiderEvent: InsiderEvent?
): CollectionTeaser by defaultCollectionTeaser, CollectionTeaserBase {
    /**
     * Returns a copy with the new wrapped teaser; insiderEvent carries over unchanged.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}

/*
 * Adds an optional insider event to a wrapped default teaser, whose CollectionTeaser members it
 * forwards by delegation.
 */
package app.collection.teaser

import app.event.Event

data class FeaturedInsiderEventCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val insiderEvent: Event?
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    /**
     * copy keeps the current insiderEvent, so only the default teaser changes.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}

package app.collection.teaser

import app.event.Event2

data class FeaturedInsiderEventCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val insiderEvent: Event2?
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {

    /**
     * copy keeps insiderEvent and replaces only the default teaser that members delegate to.
     */
    override fun withDefaultCollectionTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}

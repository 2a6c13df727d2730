package app.collection.teaser

import app.content.feed.InsiderEvent

data class FeaturedInsiderEventCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val insiderEvent: InsiderEvent?
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    /**
     * copy keeps insiderEvent and replaces only the default teaser that members delegate to.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}

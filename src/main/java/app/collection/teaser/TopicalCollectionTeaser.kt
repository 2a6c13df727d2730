/*
 * Wraps a default teaser and delegates the CollectionTeaser members to it; withDefaultTeaser wraps
 * a replacement teaser instead.
 */
package app.collection.teaser

data class TopicalCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser
) : CollectionTeaser by defaultCollectionTeaser,
    CollectionTeaserContent {
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) =
        TopicalCollectionTeaser(defaultCollectionTeaser)
}

/*
 * Forwards the CollectionTeaser members to its default teaser; withDefaultTeaser returns a new
 * wrapper holding the replacement teaser.
 */
package app.collection.teaser

data class TakeoverCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser
) : CollectionTeaser by defaultCollectionTeaser,
    CollectionTeaserContent {
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) =
        TakeoverCollectionTeaser(defaultCollectionTeaser)
}

/*
 * Wraps a default collection teaser, forwards every CollectionTeaser member to it, and adds an
 * embed link.
 */
package app.collection.teaser

data class HomeEmbedCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val embedLink: String,
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    /**
     * Returns a new instance, so the forwarded members follow the replacement teaser; the embed
     * link carries over.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) = HomeEmbedCollectionTeaser(defaultCollectionTeaser, embedLink)
}

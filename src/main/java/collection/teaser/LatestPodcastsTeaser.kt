/*
 * A collection teaser holding only the shared default teaser; copyWith wraps a replacement.
 */
package collection.teaser

data class LatestPodcastsTeaser(override val defaultCollectionTeaser: DefaultCollectionTeaser) : CollectionTeaser,
    CollectionTeaserBase {
    override fun copyWith(defaultCollectionTeaser: DefaultCollectionTeaser) =
        LatestPodcastsTeaser(defaultCollectionTeaser)
}

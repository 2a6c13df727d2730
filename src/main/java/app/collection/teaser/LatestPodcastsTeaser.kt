/*
 * Marker wrapper that forwards all CollectionTeaser members to its default teaser. Two instances
 * are equal, and hash alike, exactly when their wrapped teasers are.
 */
package app.collection.teaser

class LatestPodcastsTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatestPodcastsTeaser) return false

        if (defaultCollectionTeaser != other.defaultCollectionTeaser) return false

        return true
    }

    override fun hashCode(): Int {
        return defaultCollectionTeaser.hashCode()
    }

    override fun toString() = "LatestPodcastsTeaser(defaultCollectionTeaser=$defaultCollectionTeaser)"

    /**
     * Swapping the default teaser gives a new instance and leaves this one untouched.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        LatestPodcastsTeaser(defaultCollectionTeaser)
}

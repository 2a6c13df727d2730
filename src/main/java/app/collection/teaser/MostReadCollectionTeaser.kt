/*
 * Wrapper with no state beyond its default teaser, to which it forwards all CollectionTeaser
 * members. equals, hashCode and toString depend only on that teaser.
 */
package app.collection.teaser

class MostReadCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MostReadCollectionTeaser) return false

        if (defaultCollectionTeaser != other.defaultCollectionTeaser) return false

        return true
    }

    override fun hashCode(): Int {
        return defaultCollectionTeaser.hashCode()
    }

    override fun toString() = "MostReadCollectionTeaser(defaultCollectionTeaser=$defaultCollectionTeaser)"

    /**
     * Produces a separate instance around the new teaser and leaves the receiver unchanged.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return MostReadCollectionTeaser(defaultCollectionTeaser)
    }
}

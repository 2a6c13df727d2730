/*
 * Forwards every CollectionTeaser member to the wrapped default teaser and holds no other state,
 * so that teaser alone decides its identity.
 */
package app.collection.teaser

class MiveViaCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    /**
     * Equal only to another MiveViaCollectionTeaser that wraps an equal default teaser.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MiveViaCollectionTeaser) return false

        if (defaultCollectionTeaser != other.defaultCollectionTeaser) return false

        return true
    }

    /**
     * Agrees with equals, which compares only the wrapped teaser, so equal instances always hash
     * alike.
     */
    override fun hashCode(): Int {
        return defaultCollectionTeaser.hashCode()
    }

    override fun toString() = "MiveViaCollectionTeaser(defaultCollectionTeaser=$defaultCollectionTeaser)"

    /**
     * Returns a new wrapper, and this instance keeps its old teaser.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return MiveViaCollectionTeaser(defaultCollectionTeaser)
    }
}

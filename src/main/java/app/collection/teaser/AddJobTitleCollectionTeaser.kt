/*
 * Wraps a default collection teaser and forwards every CollectionTeaser member to it. It adds no
 * state of its own, so equality, hashing and rewrapping all depend only on the wrapped teaser.
 */
package app.collection.teaser

class AddJobTitleCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    override fun toString(): String {
        return "AddJobTitleCollectionTeaser(defaultCollectionTeaser=$defaultCollectionTeaser)"
    }

    /**
     * Builds a new wrapper around the given teaser instead of changing this one.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return AddJobTitleCollectionTeaser(defaultCollectionTeaser)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddJobTitleCollectionTeaser) return false

        if (defaultCollectionTeaser != other.defaultCollectionTeaser) return false

        return true
    }

    override fun hashCode(): Int {
        return defaultCollectionTeaser.hashCode()
    }
}

/*
 * Pairs a response __typename with its parsed collection component fragment, comparing, hashing
 * and printing both fields together.
 */
package app.graphql2

import app.content2.CollectionComponentFragment

class Component(
    val typename: String,
    val collectionComponentFragment: CollectionComponentFragment,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Component) return false
        if (typename != other.typename) return false
        if (collectionComponentFragment != other.collectionComponentFragment) return false
        return true
    }

    /**
     * Uses the 31-multiplier scheme: a typename hash of 2 and a fragment hash of 3 give 31*2+3 =
     * 65.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + collectionComponentFragment.hashCode()
        return result
    }

    override fun toString(): String =
        "Component(__typename=$typename, collectionComponentFragment=$collectionComponentFragment)"
}

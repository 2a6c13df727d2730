/*
 * Pairs a response __typename with its parsed edition cover fragment, giving value equality,
 * hashing and a readable string over both fields.
 */
package app.graphql2

import app.content2.EditionCoverFragment

class Cover(
    val typename: String,
    val editionCoverFragment: EditionCoverFragment,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cover) return false
        if (typename != other.typename) return false
        if (editionCoverFragment != other.editionCoverFragment) return false
        return true
    }

    /**
     * The hash is 31 times the typename hash plus the fragment hash, so fields equal under equals
     * always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + editionCoverFragment.hashCode()
        return result
    }

    override fun toString(): String =
        "Cover(__typename=$typename, editionCoverFragment=$editionCoverFragment)"
}

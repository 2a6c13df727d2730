/*
 * Pairs a type name with a collection item fragment and compares both by value for equality and
 * hashing.
 */
package app.content2

class CollectionItemWrapper(
    val __typename: String,
    val collectionItemFragment: CollectionItemFragment
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollectionItemWrapper) return false

        if (__typename != other.__typename) return false
        if (collectionItemFragment != other.collectionItemFragment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // This uses the usual 31-multiplier combination, so equal pairs give equal hashes and
        // consistency with equals holds.
        result = 31 * result + collectionItemFragment.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed label is Item7, not the class name, so look for Item7 when searching logs.
        return "Item7(" +
            "__typename=$__typename, " +
            "collectionItemFragment=$collectionItemFragment)"
    }
}

/*
 * Pairs a GraphQL type name with a Narration4 fragment, and bases equality, hashing and the text
 * form on both fields.
 */
package app.content2

class Audio5(
    val __typename: String,
    val narrationFragment: Narration4
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Audio5) return false
        if (__typename != other.__typename) return false
        if (narrationFragment != other.narrationFragment) return false
        return true
    }

    override fun hashCode(): Int {
        return (__typename.hashCode() * 31) + narrationFragment.hashCode()
    }

    override fun toString(): String {
        // The printed label is Audio, not the class name.
        return "Audio(__typename=$__typename, narrationFragment=$narrationFragment)"
    }
}

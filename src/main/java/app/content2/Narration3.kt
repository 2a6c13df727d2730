/*
 * Pairs a type name with a Narration4 fragment, assigns both in init and compares both in equals.
 * The text form labels the object Narration.
 */
package app.content2

class Narration3(__typename: String, narrationFragment: Narration4) {
    val __typename: String
    val narrationFragment: Narration4

    init {
        this.__typename = __typename
        this.narrationFragment = narrationFragment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Narration3) {
            return false
        }
        if (this.__typename != other.__typename) {
            return false
        }
        if (this.narrationFragment != other.narrationFragment) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Adds the fragment hash to the typename hash times 31. This gives the same value as the
        // usual 31 fold over the two fields in order.
        return this.narrationFragment.hashCode() + (this.__typename.hashCode() * 31)
    }

    override fun toString(): String {
        return "Narration(__typename=" + this.__typename + ", narrationFragment=" + this.narrationFragment + ")"
    }
}

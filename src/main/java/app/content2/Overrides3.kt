/*
 * Pairs a type name with an OverridesFragment, storing both in init. Equality requires both to
 * match, and toString labels the object Overrides.
 */
package app.content2

class Overrides3(__typename: String, overridesFragment: OverridesFragment) {
    val __typename: String
    val overridesFragment: OverridesFragment

    init {
        this.__typename = __typename
        this.overridesFragment = overridesFragment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Overrides3) {
            return false
        }
        if (__typename != other.__typename) {
            return false
        }
        if (overridesFragment != other.overridesFragment) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Adds the fragment hash to the typename hash times 31. This equals folding the two fields
        // in order with 31.
        return overridesFragment.hashCode() + (__typename.hashCode() * 31)
    }

    override fun toString(): String {
        return "Overrides(__typename=$__typename, overridesFragment=$overridesFragment)"
    }
}

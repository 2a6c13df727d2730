/*
 * Pairs a type name with a CtaFragment. Two instances are equal only when both fields are equal.
 */
package app.content2

class Cta(
    val __typename: String,
    val ctaFragment: CtaFragment
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cta) return false
        if (__typename != other.__typename) return false
        if (ctaFragment != other.ctaFragment) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines both hashes as the typename hash times 31 plus the fragment hash.
        return (__typename.hashCode() * 31) + ctaFragment.hashCode()
    }

    override fun toString(): String {
        return "Cta(__typename=$__typename, ctaFragment=$ctaFragment)"
    }
}

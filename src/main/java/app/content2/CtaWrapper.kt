/*
 * Value type that pairs a __typename string with a CtaFragment and compares and hashes both.
 */
package app.content2

class CtaWrapper(
    val typename: String,
    val ctaFragment: CtaFragment
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CtaWrapper) {
            return false
        }
        if (typename != other.typename) {
            return false
        }
        return ctaFragment == other.ctaFragment
    }

    override fun hashCode(): Int {
        // For typename hash t and fragment hash f the result is f + 31·t, so equal wrappers share
        // a hash.
        return ctaFragment.hashCode() + (typename.hashCode() * 31)
    }

    @Override
    override fun toString(): String {
        return "Cta4(__typename=" + typename + ", ctaFragment=" + ctaFragment + ")"
    }
}

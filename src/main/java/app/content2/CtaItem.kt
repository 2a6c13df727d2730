/*
 * Wraps a CtaFragment together with its type name, with equality and hashing over both; toString
 * labels the value Cta1.
 */
package app.content2

class CtaItem(
        val typename: String,
        val ctaFragment: CtaFragment
)
 {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CtaItem) return false

        if (typename != other.typename) return false
        if (ctaFragment != other.ctaFragment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + ctaFragment.hashCode()
        return result
    }

    override fun toString(): String = "Cta1(" +
            "__typename=$typename, " +
            "ctaFragment=${ctaFragment}" +
            ")"
}

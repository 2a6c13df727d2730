/*
 * Pairs a __typename with a call-to-action fragment; toString prints Cta6.
 */
package app.content2

data class CtaItem6(
        val __typename: String,
        val ctaFragment: CtaFragment
) {
    override fun toString(): String = "Cta6(__typename=$__typename, ctaFragment=$ctaFragment)"
}

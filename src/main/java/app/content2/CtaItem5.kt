/*
 * Pairs a __typename with a call-to-action fragment; toString prints Cta5.
 */
package app.content2

data class CtaItem5(
        val __typename: String,
        val ctaFragment: CtaFragment
) {
    override fun toString(): String = "Cta5(__typename=$__typename, ctaFragment=$ctaFragment)"
}

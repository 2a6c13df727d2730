/*
 * Pairs __typename with a CtaFragment; toString labels it Cta2.
 */
package app.adapters

data class CtaWrapper2(
    val __typename: String,
    val ctaFragment: CtaFragment
) {
    override fun toString(): String =
        "Cta2(__typename=$__typename, ctaFragment=$ctaFragment)"
}

/*
 * Holds a typename with its CTA fragment, and toString prints it under the label Cta9.
 */
package app.content2

data class CtaHolder2(
    val __typename: String,
    val ctaFragment: CtaFragment,
) {
    override fun toString(): String =
        "Cta9(__typename=$__typename, ctaFragment=$ctaFragment)"
}

/*
 * Holds an object's __typename together with its CtaFragment fields.
 */
package app.content2

data class Cta7(
    val __typename: String,
    val ctaFragment: CtaFragment
)

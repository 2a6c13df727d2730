/*
 * Pairs a GraphQL __typename with the CtaFragment parsed for that object.
 */
package app.content2

data class Cta3(
    val __typename: String,
    val ctaFragment: CtaFragment
)

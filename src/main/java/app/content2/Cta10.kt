/*
 * Pairs a __typename with a non-null CtaFragment read from the same JSON object.
 */
package app.content2

data class Cta10(
  val __typename: String,
  val ctaFragment: CtaFragment
)

/*
 * Pairs a typename with a CtaFragment holding a link and text.
 */
package app.content2

data class Cta2(
  val __typename: String,
  val ctaFragment: CtaFragment,
)

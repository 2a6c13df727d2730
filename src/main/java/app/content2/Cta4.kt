/*
 * Pairs a typename with CTA fragment data; toString prints it as Cta.
 */
package app.content2

data class Cta4(
  val __typename: String,
  val ctaFragment: CtaFragment
) {
  override fun toString(): String = "Cta(__typename=${__typename}, ctaFragment=$ctaFragment)"
}

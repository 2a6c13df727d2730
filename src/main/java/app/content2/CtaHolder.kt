/*
 * Pairs a type name with a call-to-action fragment; toString labels it Cta12.
 */
package app.content2

public data class CtaHolder(
  val __typename: String,
  val ctaFragment: CtaFragment,
) {
  override fun toString(): String = "Cta12(__typename=${__typename}, ctaFragment=$ctaFragment)"
}

/*
 * Holds an object's __typename together with the CtaFragment read from that object.
 */
package app.adapters

internal data class CtaWrapper(
  val __typename: String,
  val ctaFragment: CtaFragment,
) {
  // Reported under the GraphQL selection name.
  override fun toString(): String =
    "Cta12(__typename=${__typename}, ctaFragment=$ctaFragment)"
}

/*
 * Pairs a typename with image component fragment data; toString prints it as TeaserImage.
 */
package app.content2

data class TeaserImage5(
  val __typename: String,
  val imageComponentFragment: ImageComponentFragment
) {
  override fun toString(): String =
    "TeaserImage(__typename=${__typename}, imageComponentFragment=$imageComponentFragment)"
}

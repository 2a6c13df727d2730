/*
 * Pairs a typename with image component fragment data; toString prints it as LeadImage.
 */
package app.content2

data class LeadImage3(
  val __typename: String,
  val imageComponentFragment: ImageComponentFragment
) {
  override fun toString(): String =
    "LeadImage(__typename=${__typename}, imageComponentFragment=$imageComponentFragment)"
}

/*
 * Carries a typename, a ComponentType and an image component fragment; toString labels it
 * TeaserImage, the same label TeaserImage7 uses.
 */
package app.content2

import app.schema.ComponentType

data class TypedTeaserImage(
  val __typename: String,
  val type: ComponentType,
  val imageComponentFragment: ImageComponentFragment
) {
  override fun toString(): String =
      "TeaserImage(__typename=$__typename, type=$type, imageComponentFragment=$imageComponentFragment)"
}

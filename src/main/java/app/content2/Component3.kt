/*
 * Describes one component by typename and type, carrying a paragraph fragment and an image
 * fragment, either of which may be null.
 */
package app.content2

import app.schema.ComponentType

data class Component3(
  val __typename: String,
  val type: ComponentType,
  val paragraphComponentFragment: ParagraphComponentFragment?,
  val imageComponentFragment: ImageComponentFragment?,
) {
  override fun toString(): String =
      "Component(__typename=${__typename}, type=${type}, paragraphComponentFragment=${paragraphComponentFragment}, imageComponentFragment=${imageComponentFragment})"
}

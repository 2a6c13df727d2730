/*
 * Pairs a typename with an image component fragment, both required.
 */
package app.content2

data class Fallback(
  val __typename: String,
  val imageComponentFragment: ImageComponentFragment,
)

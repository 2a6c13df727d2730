/*
 * Pairs a GraphQL __typename with its image component fragment.
 */
package app.content2

data class Image(
  val __typename: String,
  val imageComponentFragment: ImageComponentFragment,
)

/*
 * Pairs a __typename with its ImageComponent fragment, and neither may be null.
 */
package app.adapters

data class Image(
  val __typename: String,
  val imageComponentFragment: ImageComponent)

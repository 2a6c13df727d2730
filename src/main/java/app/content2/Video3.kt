/*
 * Pairs a typename with a Video4 held as videoFragment, printed as Video.
 */
package app.content2

data class Video3(
  val __typename: String,
  val videoFragment: Video4
) {
  override fun toString(): String = "Video(__typename=${__typename}, videoFragment=$videoFragment)"
}

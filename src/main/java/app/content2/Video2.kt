/*
 * Pairs a typename with a video fragment, printed as Video.
 */
package app.content2

data class Video2(
  val __typename: String,
  val videoFragment: Video4,
) {
  override fun toString(): String =
      "Video(__typename=${__typename}, videoFragment=${videoFragment})"
}

/*
 * Pairs a typename with a narration fragment, printed as Audio.
 */
package app.content2

data class Audio3(
  val __typename: String,
  val narrationFragment: Narration4,
) {
  override fun toString(): String =
      "Audio(__typename=${__typename}, narrationFragment=${narrationFragment})"
}

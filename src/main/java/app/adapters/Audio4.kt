/*
 * Data holder pairing a typename with a NarrationFragment, printed by its own toString.
 */
package app.adapters

public data class Audio2(
  public val __typename: String,
  public val narrationFragment: NarrationFragment,
) {
  override fun toString(): String =
      "Audio(__typename=${__typename}, narrationFragment=${narrationFragment})"
}

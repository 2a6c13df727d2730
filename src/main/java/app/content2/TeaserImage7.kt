/*
 * Pairs a typename with an image component fragment; toString labels the value TeaserImage,
 * without the trailing 7.
 */
package app.content2

public data class TeaserImage7(
  public val __typename: String,
  public val imageComponentFragment: ImageComponentFragment
) {
  override fun toString(): String =
      "TeaserImage(__typename=$__typename, imageComponentFragment=$imageComponentFragment)"
}

/*
 * Pairs a typename with article tags fragment data, printed as Tag.
 */
package app.content2

data class Tag3(
  val __typename: String,
  val articleTagsFragment: ArticleTagsFragment
) {
  override fun toString(): String =
    "Tag(__typename=${__typename}, articleTagsFragment=$articleTagsFragment)"
}

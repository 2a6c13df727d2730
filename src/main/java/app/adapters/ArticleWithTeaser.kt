/*
 * Pairs an object's __typename with the ArticleTeaserFragment read from that same object.
 */
package app.adapters

import app.content2.ArticleTeaserFragment

internal data class ArticleWithTeaser(
  val __typename: String,
  val articleTeaserFragment: ArticleTeaserFragment,
) {
  // Reported under the GraphQL selection name.
  override fun toString(): String =
    "Article1(__typename=${__typename}, articleTeaserFragment=$articleTeaserFragment)"
}

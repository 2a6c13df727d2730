/*
 * Data holder pairing a __typename string with an ArticleTeaserFragment value.
 */
package app.content2

data class Article(
  val __typename: String,
  val articleTeaserFragment: ArticleTeaserFragment,
)

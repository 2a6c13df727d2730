/*
 * Wraps an article-teaser fragment with its GraphQL typename; toString labels the value Node
 * rather than Node3.
 */
package app.graphql

import app.content2.ArticleTeaserFragment

data class Node3(
  val __typename: String,
  val articleTeaserFragment: ArticleTeaserFragment
) {
  override fun toString(): String =
    "Node(__typename=${__typename}, articleTeaserFragment=$articleTeaserFragment)"
}

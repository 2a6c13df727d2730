/*
 * Pairs a GraphQL __typename with the article teaser fragment it carries.
 */
package app.graphql

import app.content2.ArticleTeaserFragment

data class Node(
  val __typename: String,
  val articleTeaserFragment: ArticleTeaserFragment
)

/*
 * Pairs a GraphQL __typename with the article fields from ArticleDataFragment.
 */
package app.graphql

import app.content2.ArticleDataFragment

public data class FindArticle(
  public val __typename: String,
  public val articleDataFragment: ArticleDataFragment,
)

/*
 * Holds a type name with its article teaser fragment; toString labels the value as Article.
 */
package app.content2

public data class ArticleTeaser2(
  public val __typename: String,
  public val articleTeaserFragment: ArticleTeaserFragment,
) {
  public override fun toString(): String =
      "Article(__typename=${__typename}, articleTeaserFragment=$articleTeaserFragment)"
}

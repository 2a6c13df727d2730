/*
 * Pairs an article teaser with optional overrides, printed as OnCollectionArticleItem.
 */
package app.content2

data class CollectionArticleItem(
  val article: ArticleTeaser2,
  val overrides: Overrides3?,
) {
  override fun toString(): String =
      "OnCollectionArticleItem(article=${article}, overrides=${overrides})"
}

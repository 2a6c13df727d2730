/*
 * Pairs an article's collection-membership row with the article record itself.
 */
package feed.collections

import app.db.entity.ArticleEntity

data class FeedCollectionArticleInfo(
  val articleCollection: FeedCollectionArticleEntity,
  val article: ArticleEntity
)

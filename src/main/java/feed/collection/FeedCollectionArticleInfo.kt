/*
 * Pairs an article's collection entry with its article record.
 */
package feed.collection

import app.db.entity.ArticleEntity

data class FeedCollectionArticleInfo(
    val articleCollection: FeedCollectionArticleEntity,
    val article: ArticleEntity
)

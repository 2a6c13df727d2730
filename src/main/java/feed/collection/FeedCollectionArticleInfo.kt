/*
 * Pairs an article's collection entry with its article record.
 */
package feed.collection

import app.content.cache.ArticleRecord

data class FeedCollectionArticleInfo(
    val articleCollection: FeedCollectionArticleEntity,
    val article: ArticleRecord
)

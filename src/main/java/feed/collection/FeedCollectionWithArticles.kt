/*
 * A stored feed collection with its article rows, each paired with its article record.
 */
package feed.collection

data class FeedCollectionWithArticles(
    val collection: FeedCollectionEntity,
    val articles: List<FeedCollectionArticleInfo>,
)

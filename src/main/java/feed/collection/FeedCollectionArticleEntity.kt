/*
 * Holds one article's place in a feed collection: its order id, its position, optional recommender
 * metadata and optional tag segments.
 */
package feed.collection

import com.priraro.liskov.core.database.entity.feed.FeedCollectionArticleRecommenderMetadata

data class FeedCollectionArticleEntity(
    val orderId: Long,
    val collectionId: String,
    val articleId: String,
    val articleTegId: String,
    val positionInCollection: Int,
    val recommenderMetadata: FeedCollectionArticleRecommenderMetadata?,
    val piyTagSegments: List<String>?,
)

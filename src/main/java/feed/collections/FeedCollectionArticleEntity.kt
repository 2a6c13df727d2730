/*
 * Links one article to one collection by position and order id, with optional recommender metadata
 * and an optional list of piyTagSegments.
 */
package feed.collections

import com.priraro.liskov.core.database.entity.feed.FeedCollectionArticleRecommenderMetadata

data class FeedCollectionArticleEntity(
  val orderId: Long,
  val collectionId: String,
  val articleId: String,
  val articleTegId: String,
  val positionInCollection: Int,
  val recommenderMetadata: FeedCollectionArticleRecommenderMetadata?,
  val piyTagSegments: List<String>?
)

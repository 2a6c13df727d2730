/*
 * Groups a collection with its article entries, each holding both membership and article.
 */
package feed.collections

data class FeedCollectionInfo(
  val collection: FeedCollectionEntity,
  val articleCollection: List<FeedCollectionArticleInfo>
)

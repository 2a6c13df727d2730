/*
 * Groups a collection with its article entries and its video entries.
 */
package feed.collection

data class FeedCollectionInfo(
    val collection: FeedCollectionEntity,
    val articleCollection: List<FeedCollectionArticleInfo>,
    val videoCollection: List<FeedCollectionVideoInfo>,
)

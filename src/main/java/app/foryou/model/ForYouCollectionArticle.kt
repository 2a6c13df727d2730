package app.foryou.model

/**
 * One row of `for_you_collection_articles`: an article of a For You collection, by id and teg id.
 * An orderId of 0 lets the database assign the next one.
 */
data class ForYouCollectionArticle(
    val collectionId: String,
    val articleId: String,
    val orderId: Long = 0,
    val articleTegId: String,
)

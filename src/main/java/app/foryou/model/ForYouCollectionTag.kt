package app.foryou.model

/**
 * One row of `for_you_collection_tags`: a tag of a For You collection. An orderId of 0 lets the
 * database assign the next one.
 */
data class ForYouCollectionTag(
    val orderId: Long = 0,
    val collectionId: String,
    val tagId: String,
)

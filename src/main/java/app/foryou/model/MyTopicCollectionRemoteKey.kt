package app.foryou.model

/**
 * One row of `my_topic_collection_remote_keys`: the paging cursors of a My Topics collection (null
 * at either end) and when they were stored.
 */
data class MyTopicCollectionRemoteKey(
    val id: String,
    val prevCursor: String?,
    val nextCursor: String?,
    val updatedAt: Long,
)

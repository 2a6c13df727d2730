/*
 * Holds a feed collection's title, optional description, collection type, order and updatedAt
 * value.
 */
package feed.collection

import com.priraro.liskov.core.model.feed.FeedCollectionType

data class FeedCollectionEntity(
    val id: String,
    val title: String,
    val description: String?,
    val collectionType: FeedCollectionType,
    val order: Int,
    val updatedAt: Long,
)

/*
 * Describes one feed collection: its title, optional description, type, sort order and update
 * time.
 */
package feed.collections

import com.priraro.liskov.core.model.feed.FeedCollectionType

data class FeedCollectionEntity(
  val id: String,
  val title: String,
  val description: String?,
  val collectionType: FeedCollectionType,
  val order: Int,
  val updatedAt: Long
)

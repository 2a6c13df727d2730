/*
 * Join row assigning a topic collection to a tag, with index giving its position.
 */
package app.tags2

import androidx.compose.runtime.Immutable
import androidx.room.Entity

@Entity(tableName = "tag_topic_collection", primaryKeys = ["tagId", "collectionId"])
@Immutable
data class TagTopicCollectionEntity(
    val tagId: String,
    val collectionId: String,
    val index: Int,
)

/*
 * Room row for one positioned item of a topic collection.
 */
package app.tags2

import androidx.compose.runtime.Immutable
import androidx.room.Entity
import app.entitlement.ui.ItemType
import com.priraro.liskov.core.model.Overrides

/**
 * The key is collection plus position, so the same itemId may occupy several positions.
 */
@Entity(
    tableName = "topic_collection_item",
    primaryKeys = ["collectionId", "index"]
)
@Immutable
data class TopicCollectionItemEntity(
    val collectionId: String,
    val itemId: String,
    /**
     * position of the item for the topic collection
     */
    val index: Int,
    val overrides: Overrides?,
    val type: ItemType,
)

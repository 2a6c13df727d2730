/*
 * Room row storing one topic collection as raw JSON text with its update timestamp, keyed by id.
 */
package app.tags2

import androidx.compose.runtime.Immutable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "topic_collection")
@Immutable
data class TopicCollectionEntity(
    @PrimaryKey val id: String,
    val json: String,
    val updatedAt: Long,
)

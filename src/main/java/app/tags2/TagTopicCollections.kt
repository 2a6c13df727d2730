/*
 * Room query result loading a tag together with each topic collection linked to it, matching tag
 * id to tagId and collectionId to collection id through tag_topic_collection rows.
 */
package app.tags2

import androidx.compose.runtime.Immutable
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

@Immutable
data class TagTopicCollections(
    @Embedded
    val tag: TagEntity,

    @Relation(
        entity = TopicCollectionEntity::class,
        entityColumn = "id",
        parentColumn = "id",
        associateBy = Junction(
            value = TagTopicCollectionEntity::class,
            parentColumn = "tagId",
            entityColumn = "collectionId"
        )
    )
    val collections: List<TopicCollectionEntity>
)

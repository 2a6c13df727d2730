package app.video.db

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * This class assists in querying video collection from database in the form
 * of collection info and videos belonging to that collection
 */
data class VideoHomeCollectionDbModel(
    @Embedded
    val collectionInfo: VideoHomeCollectionEntity,

    @Relation(
        entity = VideoEntity::class,
        entityColumn = "id",
        parentColumn = "playlistId",
        associateBy = Junction(
            value = PlaylistVideoEntity::class,
            parentColumn = "playlistId",
            entityColumn = "videoId"
        )
    )
    val videos: List<VideoEntity>
)

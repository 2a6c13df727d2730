package app.content.cache

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One home screen collection as the JSON it was fetched as, with the time it was last updated.
 */
@Entity(tableName = "home_collections")
data class HomeCollectionEntity(
    @PrimaryKey
    val id: String,
    val json: String,
    val lastUpdatedAt: Long,
)

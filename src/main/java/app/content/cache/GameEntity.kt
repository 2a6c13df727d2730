package app.content.cache

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached game teaser: where the game is played (url, embedUrl, embedLevelUrl), who provides it,
 * and the headline, fly title, rubric and teaser image shown for it.
 */
@Entity(tableName = "games")
data class GameEntity(
    @PrimaryKey
    val id: String,
    val provider: String?,
    val url: String?,
    val embedUrl: String?,
    val dateFirstPublished: String?,
    val headline: String?,
    val teaserImageId: String?,
    val teaserImageUrl: String?,
    val rubric: String?,
    val flyTitle: String?,
    val embedLevelUrl: String?,
)

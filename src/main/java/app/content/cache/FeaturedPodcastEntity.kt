package app.content.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The podcast episode featured on the podcasts screen, one row per slot id: which podcast and
 * episode it points at and the promo texts, image and publish date shown with it.
 */
@Entity(tableName = "featured_podcast")
data class FeaturedPodcastEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "podcast_id")
    val podcastId: String?,
    @ColumnInfo(name = "episode_id")
    val episodeId: String?,
    @ColumnInfo(name = "promo_headline")
    val promoHeadline: String?,
    val title: String?,
    val description: String?,
    val image: String?,
    @ColumnInfo(name = "published_date")
    val publishedDate: String?,
)

/*
 * Join row linking a podcast episode to an article. The composite key lets each pair appear only
 * once.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "podcast_article_map",
    primaryKeys = ["podcast_episode_id", "article_id"],
)
data class PodcastArticleEntity(
    @ColumnInfo(name = "podcast_episode_id")
    val podcastEpisodeId: String,

    @ColumnInfo(name = "article_id")
    val articleId: String,

    @ColumnInfo(name = "updatedAt")
    val updatedAt: Long,
)

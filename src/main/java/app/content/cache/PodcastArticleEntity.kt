/*
 * Links a podcast episode id to an article id, with an update time.
 */
package app.content.cache

data class PodcastArticleEntity(
    val podcastEpisodeId: String,
    val articleId: String,
    val updatedAt: Long
)

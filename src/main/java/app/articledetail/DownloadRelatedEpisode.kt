/*
 * Carries an episode id and its premium flag as an article detail effect.
 */
package app.articledetail

data class DownloadRelatedEpisode(
    val episodeId: String,
    val isPremiumPodcast: Boolean,
) : ArticleDetailEffect()

/*
 * Event to download a related teaser's episode, noting premium podcasts.
 */
package app.article.ui3

data class DownloadRelatedEpisode(val episodeId: String, val isPremiumPodcast: Boolean) :
    ArticleDetailEvent()

/*
 * The article that an episode belongs to: the show's query brings each episode with its related
 * articles (podcast.Episode.articleId, the first of them), so the relation is read from the
 * episode that the page loaded.
 */
package app.podcast2

import podcast.Episode

class PodcastArticleRelationRequest(val episode: Episode)

class PodcastArticleRelation(private val articleId: String) {
    fun articleId(): String = articleId
}

class PodcastArticleRelationUseCase {
    /** The episode's related article, or null when it has none. */
    fun execute(request: PodcastArticleRelationRequest): PodcastArticleRelation? =
        request.episode.articleId?.takeIf { it.isNotBlank() }?.let { PodcastArticleRelation(it) }
}

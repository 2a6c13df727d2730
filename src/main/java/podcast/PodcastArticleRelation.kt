/*
 * Pairs an episode identifier with an article identifier, both as plain strings.
 */
package podcast

data class PodcastArticleRelation(
    val episodeId: String,
    val articleId: String
)

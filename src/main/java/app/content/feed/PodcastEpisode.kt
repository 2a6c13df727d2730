/*
 * Pairs an episode with its podcast and marks the pair as an ArticleMatch.
 */
package app.content.feed

import app.content.match.ArticleMatch
import podcast.Episode
import podcast.Podcast

data class PodcastEpisode(
    val podcast: Podcast,
    val episode: Episode
) : ArticleMatch

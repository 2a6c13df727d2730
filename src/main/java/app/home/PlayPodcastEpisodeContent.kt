/*
 * Home event to play an article, with playlistType defaulting to home.
 */
package app.home

import app.model.article.Article

internal data class PlayPodcastEpisodeContent(
    val contentToPlay: Article,
    val playlistType: String = "home",
    val collectionPosition: Int
) : HomeEvent()

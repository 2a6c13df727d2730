/*
 * UI event requesting an article that is linked to a given episode.
 */
package app.navigation4

data class OpenEpisodeArticle(
    val episodeId: String,
    val articleId: String,
) : UiEvent()

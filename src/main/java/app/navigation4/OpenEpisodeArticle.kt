/*
 * Selection event that opens the article behind a podcast episode, using its id.
 */
package app.navigation4

data class OpenEpisodeArticle(val articleId: String) : BaseSelectionEvent()

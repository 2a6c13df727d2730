/*
 * Holds only the article id of the tapped card, and equality compares it.
 */
package app.home

data class ContinueListeningEpisodeCardClicked(val articleId: String) : BookmarkToggleLambda()

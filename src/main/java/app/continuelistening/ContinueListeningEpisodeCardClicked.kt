/*
 * A ViewEvent carrying the article id of a clicked episode card.
 */
package app.continuelistening

data class ContinueListeningEpisodeCardClicked(val articleId: String) : ViewEvent()

/*
 * Carries the article id of a tapped continue-listening card as a UI event.
 */
package app.podcasts.feed

data class ContinueListeningEpisodeCardClicked(val articleId: String) : UiEvent()

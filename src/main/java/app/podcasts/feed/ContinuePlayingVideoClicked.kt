/*
 * Carries the episode id of a tapped continue-playing video as a UI event.
 */
package app.podcasts.feed

data class ContinuePlayingVideoClicked(val episodeId: String) : UiEvent()

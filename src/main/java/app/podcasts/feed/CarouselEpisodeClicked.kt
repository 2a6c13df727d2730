/*
 * Carries the article id of a tapped carousel episode as a UI event.
 */
package app.podcasts.feed

data class CarouselEpisodeClicked(val articleId: String) : UiEvent()

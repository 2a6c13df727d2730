/*
 * A view event fired when a carousel episode is clicked, identified by article id.
 */
package app.continuelistening

data class CarouselEpisodeClicked(val articleId: String) : ViewEvent()

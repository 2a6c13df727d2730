/*
 * A view event carrying the slug of the show card that was clicked.
 */
package app.continuelistening

data class ShowCardClicked(val slug: String) : ViewEvent()

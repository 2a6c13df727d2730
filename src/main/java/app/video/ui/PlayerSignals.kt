/*
 * What the vertical video pages tell their view model: the page now in view, that a page left the
 * view, and that the user closes the player.
 */
package app.video.ui

data class ViewPortChanged(val position: Int)

data object RequestState

data object ClosePlayer

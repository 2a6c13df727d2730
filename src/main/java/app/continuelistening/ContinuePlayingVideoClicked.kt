/*
 * A ViewEvent carrying the id of the video episode to keep playing.
 */
package app.continuelistening

data class ContinuePlayingVideoClicked(val episodeId: String) : ViewEvent()

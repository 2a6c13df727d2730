/*
 * Pairs an event with its list position as a screen bridge value, printed as PlayVideo.
 */
package app.insider2

import app.insider.ui.EventUiModel

internal data class PlayVideoEvent (
    val event: EventUiModel,
    val eventPosition: Int,
) : BaseScreenBridge() {
    override fun toString(): String = "PlayVideo(event=$event, eventPosition=$eventPosition)"
}

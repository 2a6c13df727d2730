/*
 * Routes one argument into the view according to arity. Arity 0 turns a focus gain into a
 * FocusEvent for the view's event handler; 1 sets the caption, 2 sets the player state, and any
 * other value sets the nullable error state. The result is always Unit.
 */
package app.video

import app.events.FocusEvent
import app.focus.FocusChange
import app.focus.FocusChangeImpl
import app.playback.PlaybackState

// Callbacks selected by [arity] that update [view].
class VideoPlayerCallbacks(val arity: Int, val view: VerticalVideoPlayerView) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (arity) {
            0 -> {
                val focus = p1 as FocusChange
                // Focus losses are ignored. The cast to FocusChangeImpl throws for any other
                // FocusChange implementation.
                if ((focus as FocusChangeImpl).hasFocus()) {
                    view.eventHandler.handle(FocusEvent(true, 5))
                }
            }
            1 -> view.caption = p1 as String
            2 -> view.playerState = p1 as PlaybackState
            else -> view.errorState = p1 as VerticalVideoPlayerErrorState?
        }
        return Unit
    }
}

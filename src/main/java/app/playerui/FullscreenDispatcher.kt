/*
 * Sends the player library's fullscreen enter and exit events to one of two kinds of target,
 * chosen by mode. YoutubePlayerHolder builds one with mode 0 and registers it on each player view
 * it makes. The holder then keeps the exit callback while the player is fullscreen, and its event
 * listener hears both events. In the other mode the view's listener list is read again by
 * reflection on every event.
 */
package app.playerui

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

// Mode 0 forwards to a YoutubePlayerHolder; any other mode fans out to the listeners registered on a YouTubePlayerView.
class FullscreenDispatcher(val target: Any, val mode: Int) : FullscreenListener {
    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
        // A target that is not a YoutubePlayerHolder throws ClassCastException here.
        if (mode == 0) {
            (target as YoutubePlayerHolder).apply {
                // Kept so the holder can leave fullscreen later; the same callback is passed on to
                // the event listener.
                exitFullscreenCallback = exitFullscreen
                eventListener.onEnterFullscreen(fullscreenView, exitFullscreen)
            }
            return
        }

        // A target that is not a YouTubePlayerView throws ClassCastException.
        val listeners = (target as YouTubePlayerView).fullscreenListeners

        // An event with no registered listener throws IllegalStateException instead of being
        // dropped.
        if (listeners.isEmpty()) {
            throw IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.")
        }

        // Every listener gets the same view and exit callback, in list order.
        for (listener in listeners) {
            listener.onEnterFullscreen(fullscreenView, exitFullscreen)
        }
    }

    override fun onExitFullscreen() {
        if (mode == 0) {
            (target as YoutubePlayerHolder).apply {
                // Cleared so that no exit callback from the ended fullscreen stays on the holder.
                exitFullscreenCallback = null
                eventListener.onExitFullscreen()
            }
            return
        }

        val listeners = (target as YouTubePlayerView).fullscreenListeners

        // Exit also throws when no listener is registered, with the same message as enter.
        if (listeners.isEmpty()) {
            throw IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.")
        }

        for (listener in listeners) {
            listener.onExitFullscreen()
        }
    }
}

/**
 * The fullscreen listeners registered on the view, which the library keeps in a private field (it
 * has no getter for them).
 */
@Suppress("UNCHECKED_CAST")
private val YouTubePlayerView.fullscreenListeners: List<FullscreenListener>
    get() = YouTubePlayerView::class.java.getDeclaredField("fullscreenListeners")
        .apply { isAccessible = true }
        .get(this) as List<FullscreenListener>

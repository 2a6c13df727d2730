/*
 * Routes fullscreen enter and exit requests in one of two ways chosen by dispatchType. Type 0
 * treats owner as a player view and fans the call out to every registered dispatcher; any other
 * type treats owner as a fullscreen controller and forwards to its handler.
 */
package app.ui.media

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import fullscreen.PlayerFullscreenController

class FullscreenDispatcher(val owner: Any?, val dispatchType: Int) {

    @Suppress("UNCHECKED_CAST")
    fun enterFullscreen(fullscreenView: View, exitFullscreen: MultiCaseLambda) {
        when (dispatchType) {
            0 -> {
                // Forwards to every fullscreen listener registered on the player view.
                val listeners = (owner as YouTubePlayerView).a
                // An empty listener list throws, so a listener must be registered before
                // fullscreen is requested.
                if (listeners.isEmpty()) throw IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.")
                for (listener in listeners as ArrayList<FullscreenDispatcher>) listener.enterFullscreen(fullscreenView, exitFullscreen)
            }
            else -> {
                val controller = owner as PlayerFullscreenController
                // The exit callback is kept on the controller while fullscreen is active and is
                // cleared on exit.
                controller.exitFullscreenAction = exitFullscreen
                controller.fullscreenHandler.onEnterFullscreen(fullscreenView, exitFullscreen)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun exitFullscreen() {
        when (dispatchType) {
            0 -> {
                val listeners = (owner as YouTubePlayerView).a
                // The exit path checks the same way and throws with the same enter-fullscreen
                // message.
                if (listeners.isEmpty()) throw IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.")
                for (listener in listeners as ArrayList<FullscreenDispatcher>) listener.exitFullscreen()
            }
            else -> {
                val controller = owner as PlayerFullscreenController
                controller.exitFullscreenAction = null
                controller.fullscreenHandler.onExitFullscreen()
            }
        }
    }
}

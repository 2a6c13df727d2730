/*
 * Base for player event listeners that forwards every callback to an optional delegate, so
 * listeners form a chain. A subclass overrides the events it handles and can call super to pass
 * them on. With a null delegate each default does nothing.
 */
package app.playerui

import android.view.View
import sdk.error.SdkBaseException as ApiErrorException

abstract class YoutubeEventListener(val delegate: YoutubeEventListener?) {
    open fun onError(liskovException: ApiErrorException) {
        delegate?.onError(liskovException)
    }

    open fun onVideoCurrentSecond(videoId: String, seconds: Float) {
        delegate?.onVideoCurrentSecond(videoId, seconds)
    }

    open fun onVideoLoadedFraction(videoId: String, fraction: Float) {
        delegate?.onVideoLoadedFraction(videoId, fraction)
    }

    open fun onEnterFullscreen(view: View, exitFullscreen: () -> Unit) {
        delegate?.onEnterFullscreen(view, exitFullscreen)
    }

    open fun onExitFullscreen() {
        delegate?.onExitFullscreen()
    }
}

/*
 * Player controller that turns playback calls into JavaScript calls on a web view, posting each
 * one to the main looper as a type 0 BridgeTask so the web view is only touched on the main
 * thread.
 */
package app.ui.media

import android.os.Handler
import android.os.Looper
import java.util.LinkedHashSet

class WebViewYouTubePlayer(val webView: PlayerWebView, youTubePlayerCallback: app.task2.PlayerBridgeCallbacks) : app.task2.PlaybackControllerCallback {

    val listeners: LinkedHashSet<Any> = LinkedHashSet()
    val handler = Handler(Looper.getMainLooper())

    fun cueVideoById(startSeconds: Float, videoId: String) {
        callJavascript(webView, "cueVideo", videoId, startSeconds)
    }

    fun callJavascript(webView: PlayerWebView, functionName: String, vararg args: Any) {
        // String arguments become quoted JS literals, with backslashes and quotes escaped.
        val functionArgs = args.map {
            if (it is String)
                "'" + it.replace("\\", "\\\\").replace("'", "\\'") + "'"
            else
                it.toString()
        }

        // The task joins these arguments with commas, so cueVideoById(12.5f, "abc") runs
        // cueVideo('abc',12.5).
        handler.post(app.ui.media.BridgeTask(0, webView, functionName, functionArgs))
    }
}

package app.playerui

import android.webkit.WebView
import android.widget.FrameLayout
import app.dispatch24.PlayerHandle
import app.dispatch2.TaskDispatcher2
import sdk.error.SdkBaseException as ApiErrorException
import app.errorinfo.ErrorCategory
import app.error.ErrorInfo
import app.helpers.CommonUtils
import app.logging4.SubscriberRegistry
import app.playerevents.PlayerEventsListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlinx.coroutines.flow.MutableStateFlow

class YoutubePlayerHolder(
    val holderId: Int,
    val videoId: String,
    val eventListener: YoutubeEventListener
) {
    var currentSecond = 0f
    var videoDuration = 0f
    var pendingInit = true
    var playbackQuality: PlayerHandle? = null
    var playerState: PlayerConstants.PlayerState = PlayerConstants.PlayerState.UNSTARTED
    var container: FrameLayout? = null
    var youTubePlayerView: YouTubePlayerView? = null
    /**
     * Starts at InitialPlayerState until something publishes a new state.
     */
    val coroutineScope = MutableStateFlow<Any>(InitialPlayerState)
    var exitFullscreenCallback: (() -> Unit)? = null
    /**
     * These listeners are created once and reused, so removeFullscreenListener can find the same
     * instance that was added.
     */
    val webClientListener = TaskDispatcher2(this, 11)
    val fullscreenListener = FullscreenDispatcher(this, 0)
    val playerListener = PlayerEventsListener(this, 2)

    fun attachWebViewClient(view: YouTubePlayerView) {
        val webView = findWebView(view)
        // Skips WebViews that already have this client, so repeated calls do not stack new
        // wrappers.
        if (webView != null && webView.webViewClient !is YoutubeWebViewClient) {
            val client = YoutubeWebViewClient(view.context)
            client.listener = webClientListener

            CommonUtils.setWrappedWebViewClient(webView, client)
            SubscriberRegistry.debug("Assign webview client")
        }
    }

    fun prepareYoutubePlayer() {
        // Without a container nothing happens, and nothing is logged.
        val container = container ?: return

        try {
            val webView = findWebView(youTubePlayerView)
            // Detaches the old client first so late callbacks from the released WebView no longer
            // reach this holder.
            webView?.webViewClient?.let { client ->
                if (client is YoutubeWebViewClient) {
                    client.listener = null
                }
            }

            youTubePlayerView?.let {
                // The listener is removed before release because the same instance is added to the
                // new view below.
                it.removeFullscreenListener(fullscreenListener)
                it.release()
            }

            // Clears the container so it holds only the new player view.
            container.removeAllViews()

            val newPlayerView = YouTubePlayerView(container.context, null, 0)
            container.addView(newPlayerView)
            youTubePlayerView = newPlayerView

            attachWebViewClient(newPlayerView)
            // The new player starts uninitialised, and any exit callback from the old view is
            // stale.
            pendingInit = true
            exitFullscreenCallback = null

            // Automatic initialisation is off because initialize is called explicitly below with
            // custom options.
            newPlayerView.enableAutomaticInitialization = false

            newPlayerView.addFullscreenListener(fullscreenListener)

            val options = IFramePlayerOptions.Builder()
                .controls(1)
                .origin("https://player.example")
                .fullscreen(1)
                .build()

            newPlayerView.initialize(playerListener, false, options)

        } catch (e: Exception) {
            SubscriberRegistry.error(e)
            val errorInfo = ErrorInfo(125, null, videoId, null, null, null, null, null)
            val apiError = ApiErrorException(ErrorCategory.INTERNAL_ERROR, cause = e, errorInfo = errorInfo)
            eventListener.onError(apiError)
        }

        // This is logged even when preparation failed.
        SubscriberRegistry.debug("Prepare youtube player")
    }

    companion object {
        @JvmStatic
        fun findWebView(view: YouTubePlayerView?): WebView? {
            return view?.getChildAt(0)?.let {
                (it as? FrameLayout)?.getChildAt(0)?.let {
                    it as? WebView
                }
            }
        }
    }
}

/*
 * Owns one embedded YouTube player for a video. attachWebViewClient(Context) creates a FrameLayout
 * container. prepareYoutubePlayer then builds inside it a fresh YouTubePlayerView, which gets a
 * YoutubeWebViewClient pointing back at this holder, the shared fullscreen dispatcher and the
 * player listener. Load states come back through onLoadStateChanged into the status flow, and
 * errors also go to the event listener. prepareYoutubePlayer does nothing until the container
 * exists; each later call releases the old player view before it makes a new one.
 */
package app.playerui

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import sdk.error.SdkBaseException as ApiErrorException
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.logging4.SubscriberRegistry
import androidx.compose.ui.geometry.Offset
import app.playerevents.PlayerEventsListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as PlayerHandle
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
    /**
     * Set back to true each time prepareYoutubePlayer makes a new player view.
     */
    var pendingInit = true
    var playbackQuality: PlayerHandle? = null
    var playerState: PlayerConstants.PlayerState = PlayerConstants.PlayerState.UNSTARTED
    var container: FrameLayout? = null
    var youTubePlayerView: YouTubePlayerView? = null
    /**
     * Starts at InitialPlayerState, and retry resets it there.
     */
    val status = MutableStateFlow<PlayerState>(InitialPlayerState)
    /**
     * Set by the fullscreen dispatcher while the player is fullscreen. It is cleared on exit and
     * when a new player view is made.
     */
    var exitFullscreenCallback: (() -> Unit)? = null
    /**
     * Mode 0 makes the dispatcher forward to this holder. The same instance is removed from the
     * old view and added to the new one, so it must not be replaced.
     */
    val fullscreenListener = FullscreenDispatcher(this, 0)
    val playerListener = PlayerEventsListener(this)

    /**
     * Installs the client only when the inner WebView exists and lacks a YoutubeWebViewClient, so
     * repeat calls keep the existing client and its listener.
     */
    fun attachWebViewClient(view: YouTubePlayerView) {
        val webView = findWebView(view)
        if (webView != null && webView.webViewClient !is YoutubeWebViewClient) {
            val client = YoutubeWebViewClient(view.context)
            client.listener = this

            webView.webViewClient = client
            SubscriberRegistry.debug("Assign webview client")
        }
    }

    fun prepareYoutubePlayer() {
        // Returns early until attachWebViewClient(Context) has set the container.
        val container = container ?: return

        try {
            // Unhooks this holder from the old view's client so that client no longer holds it as
            // its listener.
            val webView = findWebView(youTubePlayerView)
            webView?.webViewClient?.let { client ->
                if (client is YoutubeWebViewClient) {
                    client.listener = null
                }
            }

            youTubePlayerView?.let {
                // Unregisters the shared dispatcher before release, because the new view registers
                // the same instance.
                it.removeFullscreenListener(fullscreenListener)
                it.release()
            }

            // Clears the released view so the container holds only the new one.
            container.removeAllViews()

            val newPlayerView = YouTubePlayerView(container.context, null, 0)
            container.addView(newPlayerView)
            youTubePlayerView = newPlayerView

            attachWebViewClient(newPlayerView)
            // A new player starts as not initialized and with no fullscreen to exit.
            pendingInit = true
            exitFullscreenCallback = null

            // Automatic initialization is off, so the view initializes only through the explicit
            // initialize call below, with these options.
            newPlayerView.enableAutomaticInitialization = false

            newPlayerView.addFullscreenListener(fullscreenListener)

            val options = IFramePlayerOptions.Builder()
                .controls(1)
                .origin("https://player.example")
                .fullscreen(1)
                .build()

            newPlayerView.initialize(playerListener, false, options)

        } catch (e: Exception) {
            // Any failure while rebuilding is logged and sent to the event listener as an internal
            // error carrying the video id. The debug line after the try still runs.
            SubscriberRegistry.log.error(e)
            val errorInfo = ErrorInfo(contentId = videoId)
            val apiError = ApiErrorException(ErrorCategory.INTERNAL_ERROR, cause = e, info = errorInfo)
            eventListener.onError(apiError)
        }

        SubscriberRegistry.debug("Prepare youtube player")
    }

    /**
     * The view that the article shows for this player: a container in which the player view is
     * made (again on each retry) by [prepareYoutubePlayer].
     */
    fun attachWebViewClient(context: Context): View {
        val frame = FrameLayout(context)
        container = frame
        prepareYoutubePlayer()
        return frame
    }

    /** The state that the player's web view client reports; an error also goes to the listener. */
    fun onLoadStateChanged(loadState: PlayerState) {
        // Every state is published first, including errors, and an error is then also forwarded.
        status.value = loadState
        if (loadState is ErrorState) {
            eventListener.onError(loadState.liskovException)
        }
    }

    /** After an error: the renderer shows the player again, whose view makes a new player. */
    fun retry() {
        // Only resets the status; no player view is touched here.
        status.value = InitialPlayerState
    }

    /** A tap on the player, at [position] in the player's bounds. */
    fun onPlayerTapped(position: Offset) {
        SubscriberRegistry.debug("Player tapped at %s in state %s", position, playerState)
    }

    companion object {
        @JvmStatic
        fun findWebView(view: YouTubePlayerView?): WebView? {
            // Expects the path view, FrameLayout, WebView, each at child index 0. A null view or
            // any other layout gives null.
            return view?.getChildAt(0)?.let {
                (it as? FrameLayout)?.getChildAt(0)?.let {
                    it as? WebView
                }
            }
        }
    }
}

/*
 * Holds only its constructor values, and the player's listeners set is both how it is registered
 * and how it detaches.
 */
package app.ui.media

import app.apm.AppUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import listeners.AbstractPlayerListener

/**
 * Hands the video to the player once it is ready, then stops listening.
 */
class CueOnReadyListener(val videoId: String?, val playerView: YouTubePlayerView, val autoPlay: Boolean) : AbstractPlayerListener() {

    override fun onReady(youTubePlayer: app.task2.PlaybackControllerCallback) {
        if (videoId != null) {
            // The play flag is true only when canPlay and autoPlay are both true, and the start is
            // 0 seconds. A null videoId skips loading, but the listener still removes itself.
            AppUtils.loadVideo(youTubePlayer, playerView.b.canPlay && autoPlay, videoId, 0f)
        }

        (youTubePlayer as WebViewYouTubePlayer).listeners.remove(this)
    }
}

/*
 * Handles a network change for each secondary of owner, chosen by kind. Kind 0 resumes players:
 * ones not yet ready get their onNetworkAvailable callback, while ready ones with a stored HTML5
 * player error are reloaded if buffering or cued if not, at the tracker's last second. Any other
 * kind calls onNetworkLost on each secondary.
 */
package youtube.playback

import app.dispatch24.PlayerErrorCode
import app.tasks6.AppTaskHandler
import playerview.WebPlayerBridge
import utils.PlayerUtils

internal class NetworkRetryTask(
    val owner: AppTaskHandler,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> { // Posted from onAvailable: resume each player.
                for (secondary in owner.secondary) {
                    val player = secondary.player
                    if (!player.isReady) {
                        player.onNetworkAvailable.invoke()
                        continue
                    }
                    val tracker = player.tracker
                    val yt = player.webViewYouTubePlayer.youtubePlayer
                    // Players with no known video id are skipped and keep their stored error.
                    val id = tracker.videoId ?: continue
                    when {
                        // Reload the video at the last known second.
                        tracker.isBuffering && tracker.errorType == PlayerErrorCode.HTML_5_PLAYER -> {
                            PlayerUtils.loadOrCueVideo(yt, tracker.autoPlay, id, tracker.currentSecond)
                        }
                        // Cue the video at the last known second.
                        !tracker.isBuffering && tracker.errorType == PlayerErrorCode.HTML_5_PLAYER -> {
                            (yt as WebPlayerBridge).cueVideo(tracker.currentSecond, id)
                        }
                    }
                    // Cleared even when neither branch matched, so a later availability event will
                    // not replay it.
                    tracker.errorType = null
                }
            }
            else -> { // Posted from onLost.
                for (secondary in owner.secondary) {
                    secondary.onNetworkLost()
                }
            }
        }
    }
}

/*
 * The YouTube player's events for one article video: keeps the holder's player, state, position and
 * duration, cues the video when a new player is ready, and hands progress and failures on.
 */
package app.playerevents

import app.error.ErrorInfo
import app.playerui.ErrorState
import app.playerui.HttpErrorException
import app.playerui.YoutubePlayerHolder
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class PlayerEventsListener(private val holder: YoutubePlayerHolder) : AbstractYouTubePlayerListener() {

    /** A new player cues its video where the last one stopped; it does not start by itself. */
    override fun onReady(youTubePlayer: YouTubePlayer) {
        holder.playbackQuality = youTubePlayer
        if (holder.pendingInit) {
            holder.pendingInit = false
            youTubePlayer.cueVideo(holder.videoId, holder.currentSecond)
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        holder.playerState = state
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        holder.currentSecond = second
        holder.eventListener.onVideoCurrentSecond(holder.videoId, second)
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        holder.videoDuration = duration
    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
        holder.eventListener.onVideoLoadedFraction(holder.videoId, loadedFraction)
    }

    /** The player's error shows the error view (with its retry) and goes to the listener. */
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        val exception = HttpErrorException(error.ordinal, null, ErrorInfo(contentId = holder.videoId), error.name)
        holder.onLoadStateChanged(ErrorState(exception))
    }
}

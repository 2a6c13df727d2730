/*
 * The YouTube players of one article page, by the index of their video part: a video that scrolls
 * out of view or a page that goes to the background pauses, a page that is destroyed releases them.
 */
package app.playerui

import androidx.lifecycle.Lifecycle
import app.articledetail.ArticlePartVisibility
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart

class YoutubePlayerRegistry {
    val players = mutableMapOf<Int, YoutubePlayerHolder>()

    fun put(holderId: Int, holder: YoutubePlayerHolder) {
        players[holderId] = holder
    }

    /**
     * Takes the holder out and releases its player view, once: a page destroyed and its renderer
     * leaving the composition both release it.
     */
    fun release(holder: YoutubePlayerHolder) {
        players.remove(holder.holderId)
        holder.youTubePlayerView?.let { playerView ->
            playerView.removeFullscreenListener(holder.fullscreenListener)
            playerView.release()
        }
        holder.youTubePlayerView = null
    }

    /** A video part that left the screen pauses while it plays or buffers. */
    fun onPartVisibilityChanged(visibility: ArticlePartVisibility) {
        if (visibility.bodyPartType is VideoBodyPart && !visibility.visible) {
            players[visibility.index]?.let(::pause)
        }
    }

    fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> players.values.forEach(::pause)
            Lifecycle.Event.ON_DESTROY -> players.values.toList().forEach(::release)
            else -> Unit
        }
    }

    private fun pause(holder: YoutubePlayerHolder) {
        val state = holder.playerState
        if (state == PlayerConstants.PlayerState.PLAYING || state == PlayerConstants.PlayerState.BUFFERING) {
            holder.playbackQuality?.pause()
        }
    }
}

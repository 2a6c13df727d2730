/*
 * Holds the state for an insider video screen: a background video URL read once from remote config
 * and a nullable player kept in a state holder. Whoever creates the player stores it in
 * playerStateFlow, and playerFlow wraps that same holder. onCleared reads the player back through
 * playerFlow, detaches playerListener, releases the player and only then resets the holder to
 * null. The screen takes no actions.
 */
package insider.video.viewmodel

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import flow.ChannelFactory
import flow.MutableStateHolder
import flow.StateHolder
import kotlin.jvm.internal.Intrinsics
import media.PlaybackSource
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import app.trace.PlayerController
import app.remoteconfig3.RemoteConfigService2

class InsiderVideoViewModel(
    val context: Context,
    remoteConfigService: RemoteConfigService2,
    val playbackSource: PlaybackSource,
) : BaseMviViewModel() {

    val bgVideoUrl: String = remoteConfigService.getString(RemoteConfigKey.INSIDER_VIDEO_BG_URL)

    /**
     * Starts with no player; it stays null until a player is stored.
     */
    val playerStateFlow: MutableStateHolder = ChannelFactory.create(null)

    val playerFlow = StateHolder(playerStateFlow)

    val playerListener = VideoPlayerListener(this)

    override fun getInitialState(): UiState {
        return InsiderVideoState
    }

    // This view model takes no actions: any non-null action fails the cast
    override fun handleAction(action: ViewAction?) {
        if (action != null) {
            throw ClassCastException()
        }
        // A null action makes the elvis return here, so the null check never runs and null is a
        // no-op.
        Intrinsics.checkNotNullParameter(action ?: return, "action")
    }

    public override fun onCleared() {
        val exoPlayer = playerFlow.source.getValue() as ExoPlayer?
        if (exoPlayer != null) {
            val listener = playerListener
            (exoPlayer as PlayerController).removeListener(listener)
        }
        // The listener is removed before release so it cannot be called by a player being torn
        // down.
        val exoPlayer2 = playerFlow.source.getValue() as ExoPlayer?
        if (exoPlayer2 != null) {
            (exoPlayer2 as PlayerController).release()
        }
        // Cleared last so nothing reading the holder gets a released player.
        playerStateFlow.update(null)
    }
}

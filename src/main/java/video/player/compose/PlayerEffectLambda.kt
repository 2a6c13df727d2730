/*
 * Defines two function objects for player setup. PlayerLifecycleEffect takes a
 * DisposableEffectScope, attaches the controller to the lifecycle owner, prepares the source only
 * when it is not yet prepared, and returns a value built from the controller and state.
 * PlayerEffectLambda works as a state reducer that merges a track, queues, a playlist action and a
 * media mode into the previous PlayerUiState.
 */
package video.player.compose

import androidx.compose.foundation.layout.y4_2
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.c0_2
import audio.model.AudioPlaylistInfo
import compose.button.MediaType2
import player.VideoPlayerController
import app.player.state.PlayerUiState
import sources.VideoSource
import app.player.ui.PlayerQueues
import app.player.ui.PlayerTrackState
import java.util.ArrayList

// Attaches the controller to the lifecycle and prepares it unless already prepared.
class PlayerLifecycleEffect(
    val controller: VideoPlayerController,
    val lifecycleOwner: c0_2,
    val isPrepared: Boolean,
    ignoredFlag: Boolean,
    val source: VideoSource,
    val autoPlay: Boolean,
    val isMuted: Boolean,
    val state: MutableState<*>
) : Function1<DisposableEffectScope, Any> {
    override fun invoke(scope: DisposableEffectScope): Any {
        // Attach runs on every invoke, before any prepare.
        controller.attach(lifecycleOwner)
        if (!isPrepared) {
            controller.prepare(source, autoPlay, isMuted)
        }
        return y4_2(7, controller, state)
    }
}

// Applies a new track, queues and media type to the player state.
class PlayerEffectLambda(
    val player: PlayerTrackState?,
    val fixedQueue: ArrayList<*>,
    val customQueue: ArrayList<*>,
    val playlist: AudioPlaylistInfo?,
    val hasPlayerControl: Boolean,
    val isLiveStream: Boolean,
    val keepControlsVisible: Boolean
) : Function1<PlayerUiState, PlayerUiState> {
    override fun invoke(next: PlayerUiState): PlayerUiState {
        // A null player keeps the previous trackState.
        val trackState = player ?: next.trackState
        // Queues are always rebuilt from the two given lists, replacing the previous queues.
        val queues = PlayerQueues(1, fixedQueue, customQueue)
        val action = playlist?.queueType ?: next.action
        // Example with player set: hasPlayerControl false gives null even for live streams, live
        // gives VIDEO, and otherwise it is AUDIO.
        val currentMode =
            if (player == null) {
                next.currentMode
            } else if (!hasPlayerControl) {
                null
            } else if (isLiveStream) {
                MediaType2.VIDEO
            } else {
                MediaType2.AUDIO
            }
        return next.copy(
            isPlayerControlVisible = keepControlsVisible || next.isPlayerControlVisible ||
                (player ?: next.trackState) != null,
            trackState = trackState,
            action = action,
            queues = queues,
            currentMode = currentMode
        )
    }
}

/*
 * Supplies three composable slots with a BoxScope receiver. The first takes a possibly null
 * DisplayError and the callbacks, the second takes the control state and the callbacks, and the
 * third takes nothing. Each one forwards to a private function with an empty body, so it draws
 * nothing.
 */
package video.player.compose

import androidx.compose.foundation.layout.BoxScope as k0_2
import androidx.compose.runtime.Composable
import app.error.DisplayError
import app.player.PlayerCallbacks
import app.player.VideoControlUiState

// Empty composable slots used as defaults by the video player.
internal object LiskovVideoPlayerSingletons {
    /**
     * Accepts its arguments and ignores them, including a null error.
     */
    internal val `lambda-1`:
        @Composable
        k0_2.(DisplayError?, PlayerCallbacks) -> Unit =
        { error, callbacks -> playerSlotContent(error, callbacks) }

    internal val `lambda-2`:
        @Composable
        k0_2.(VideoControlUiState, PlayerCallbacks) -> Unit =
        { state, callbacks -> playerBottomContent(state, callbacks) }

    internal val `lambda-3`:
        @Composable
        k0_2.() -> Unit =
        { controlsOverlayContent() }

    @Composable
    private fun k0_2.playerSlotContent(error: DisplayError?, callbacks: PlayerCallbacks) {
    }

    @Composable
    private fun k0_2.playerBottomContent(state: VideoControlUiState, callbacks: PlayerCallbacks) {
    }

    @Composable
    private fun k0_2.controlsOverlayContent() {
    }
}

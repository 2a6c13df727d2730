/*
 * Enters or leaves fullscreen depending on index, by updating the view model's state and
 * restarting the load with a matching view mode.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

class PictureInPictureAction(
    val trigger: FullscreenTrigger,
    val viewModel: PlayerViewModel,
    val index: Int,
) : kotlin.jvm.functions.Function1<VideoPlayerUiState, Any> {
    override fun invoke(uiState: VideoPlayerUiState): Any {
        when (index) {
            0 -> {
                // Nothing happens when the player is already fullscreen. On entering, the view
                // mode becomes "pip" in picture-in-picture and "full" otherwise.
                if (!uiState.fullscreenState.isFullscreen) {
                    viewModel.setState(SetTriggerStateAction(FullscreenState(true, trigger), 1))
                    val str = if (uiState.isInPipMode) "pip" else "full"
                    viewModel.viewMode = str
                    viewModel.restartLoad(str)
                }
            }
            else -> {
                // Any index other than 0 exits, but only from fullscreen, and always returns to
                // "compact".
                if (uiState.fullscreenState.isFullscreen) {
                    viewModel.setState(SetTriggerStateAction(FullscreenState(false, trigger), 0))
                    viewModel.viewMode = "compact"
                    viewModel.restartLoad("compact")
                }
            }
        }
        return Unit
    }
}

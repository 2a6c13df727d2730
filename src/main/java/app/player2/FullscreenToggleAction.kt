/*
 * Wraps enter and exit fullscreen as a Function1 over the current VideoPlayerUiState, with kind
 * choosing the direction. Each direction pushes a FullscreenStateUpdate and then stores the
 * matching player mode on the view model and in the player settings.
 */
package app.player2

class FullscreenToggleAction(
    val trigger: FullscreenTrigger,
    val viewModel: PlayerViewModel,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val currentState = obj as VideoPlayerUiState
        when (kind) {
            // Kind 0 acts only when the player is not fullscreen. The mode becomes "pip" while
            // picture-in-picture is active and "full" otherwise.
            0 -> {
                if (!currentState.fullscreenState.isFullscreen) {
                    viewModel.videoPlayerStateUpdate(FullscreenStateUpdate(FullscreenState(true, trigger), 1))
                    val s = if (currentState.isInPipMode) "pip" else "full"
                    viewModel.playerMode = s
                    viewModel.setPlayerSettingsMode(s)
                }
                return Unit
            }
            else -> {
                if (currentState.fullscreenState.isFullscreen) {
                    viewModel.videoPlayerStateUpdate(FullscreenStateUpdate(FullscreenState(false, trigger), 0))
                    viewModel.playerMode = "compact"
                    viewModel.setPlayerSettingsMode("compact")
                }
                return Unit
            }
        }
    }
}

/*
 * Turns a flag and the view model's pipPending into a mode label for trackScreenMode, and
 * updateRestricted writes the flag into restrictedState.
 */
package app.player.state

internal class FullscreenModeUpdater(
    private val caseId: Int,
    private val player: MediaPlayerViewModel,
) {
    // Reports the current display mode of the player whenever the picture-in-picture state changes.
    suspend fun onFullscreenChanged(fullscreen: Boolean) {
        val isPipMode = player.pipPending && !fullscreen
        // It is reset on every call, so a pending flag shapes only one report.
        player.pipPending = false

        val mode =
            when {
                // A true flag gives pip even when pipPending was set.
                fullscreen -> "pip"
                isPipMode -> "compact"
                else -> if (player.currentUiState().isFullscreen) "fullscreen" else "inline"
            }

        player.trackScreenMode(mode)
    }

    suspend fun updateRestricted(fullscreen: Boolean) {
        player.updatePipModeStateUseCase.appStateMonitor.restrictedState.value = fullscreen
    }
}

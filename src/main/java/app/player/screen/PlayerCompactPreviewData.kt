/*
 * The compact player's previews: PlayerCompactScreen over a sample episode, a third played, with
 * the given status and controls that do nothing.
 */
package app.player.screen

import androidx.compose.runtime.Composable
import app.player.ui.PlayerBaseState
import app.player.ui2.NoOpPlayerActions
import app.player.ui2.PlayerProgress
import mq0.createPreviewState

@Composable
fun PlayerCompactPreviewData(status: PlayerBaseState) {
    PlayerCompactScreen(
        status = status,
        isSleepTimerEnabled = false,
        trackState = createPreviewState(0),
        progressState = PlayerProgress(position = 200_000L, duration = 600_000L),
        playerAction = NoOpPlayerActions,
    )
}

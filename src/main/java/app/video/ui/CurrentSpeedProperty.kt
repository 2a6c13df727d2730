/*
 * Reads the current playback speed from a vertical video UI state, usable wherever a
 * state-to-speed function is expected.
 */
package app.video.ui

import app.domain.player.PlayerSpeed

internal class CurrentSpeedProperty : Function1<VerticalVideoPlayerUiState, PlayerSpeed> {
    override operator fun invoke(em: VerticalVideoPlayerUiState): PlayerSpeed =
        em.currentSpeed
}

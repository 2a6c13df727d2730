/*
 * Reads the current playback speed from a vertical video UI state, usable wherever a
 * state-to-speed function is expected.
 */
package app.video.ui

import playback.PlaybackSpeed

internal class CurrentSpeedProperty : Function1<VerticalVideoPlayerUiState, PlaybackSpeed> {
    override operator fun invoke(em: VerticalVideoPlayerUiState): PlaybackSpeed =
        em.currentSpeed
}

/*
 * Chooses the play/pause button's test tag: PLAY and REPLAY share the play tag, and PAUSE gets the
 * pause tag.
 */
package app.ui.compose5

import ui.compose.button.PlayPauseIconButtonState

internal fun continueListeningPlayPauseTestTag(state: PlayPauseIconButtonState): String =
    when (state) {
        PlayPauseIconButtonState.PLAY, PlayPauseIconButtonState.REPLAY -> "play.circle-icon"
        PlayPauseIconButtonState.PAUSE -> "pause.circle.fill-icon"
    }

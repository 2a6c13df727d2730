package ui.compose.button

/**
 * What a play/pause icon button offers: play, pause, or replay once the item has finished.
 */
enum class PlayPauseIconButtonState {
    PLAY,
    PAUSE,
    REPLAY,
}

package ui.compose.button

/**
 * What a play/pause control shows: paused (offers play), playing (offers pause), or reset to the
 * start (offers play from the beginning).
 */
enum class PlayPauseState {
    PAUSED,
    PLAYING,
    RESET;

    companion object {
        /** The state a control starts in before anything has played. */
        val DEFAULT: PlayPauseState = PAUSED
    }
}

package ui.compose.button

/**
 * The two sizes a playback control comes in.
 */
enum class PlaybackButtonSize {
    FULL,
    COMPACT,
}

package app.player.ui

/**
 * What put the player into (or out of) fullscreen: nothing yet, the fullscreen button, or the
 * device being turned to landscape.
 */
enum class FullscreenMode {
    NONE,
    BUTTON,
    ORIENTATION,
}

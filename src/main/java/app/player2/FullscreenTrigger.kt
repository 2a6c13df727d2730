package app.player2

/**
 * What put the player into or out of fullscreen: the fullscreen button, or nothing in particular.
 */
enum class FullscreenTrigger {
    NONE,
    BUTTON,
}

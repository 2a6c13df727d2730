/*
 * An immutable value pairing a fullscreen flag with its FullscreenMode trigger.
 */
package app.player.ui

data class FullscreenState(
    val isFullscreen: Boolean,
    val trigger: FullscreenMode,
)

package app.player2

// Fullscreen UI state and what triggered it
internal data class FullscreenState(
    val isFullscreen: Boolean,
    val trigger: FullscreenTrigger
)

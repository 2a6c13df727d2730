package app.player2

// Fullscreen UI state and what triggered it
data class FullscreenState(
    val isFullscreen: Boolean,
    val trigger: FullscreenTrigger
)

/*
 * The state and actions that the compact controls' previews (CompactVideoPlayerControls) draw
 * with: a paused, muted player whose buttons do nothing.
 */
package app.video.player

internal val previewVideoUiState = VideoUiState(isPlaying = false, isMuted = true)

internal val previewVideoUiAction = object : PlayerControlCallbacks {
    override fun onPlay() = Unit
    override fun onPause() = Unit
    override fun onStop() = Unit
    override fun togglePlayPause() = Unit
    override fun toggleCaption() = Unit
    override fun toggleMute() = Unit
}

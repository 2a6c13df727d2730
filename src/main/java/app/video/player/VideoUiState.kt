/*
 * Holds the immutable player UI flags; the defaults describe a muted, idle, error-free player with
 * no caption.
 */
package app.video.player

import app.error.DisplayError

data class VideoUiState(
    val isPlaying: Boolean = false,
    val isLoading: Boolean = false,
    val isMuted: Boolean = true,
    val hasCaption: Boolean = false,
    val showCaption: Boolean = false,
    val displayError: DisplayError? = null,
    val isPlayerAttached: Boolean = false,
    val showControlsOverlay: Boolean = false,
    val isTrailer: Boolean = false,
)

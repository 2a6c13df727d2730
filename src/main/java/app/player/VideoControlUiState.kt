package app.player

import android.util.SizeF
import app.error.DisplayError
import app.playback4.PlaybackState2
import app.playback4.IdleState

/**
 * Data class representing the state of the video control UI.
 *
 * @property isLoading Indicates if the video is currently loading.
 * @property showControls Indicates if the video controls should be displayed.
 * @property isPlaying Indicates if the video is currently playing.
 * @property progress The current playback progress.
 * @property isMuted Indicates if the audio is muted.
 * @property isPreview Indicates if the video is in preview mode.
 * @property state Contains the player state.
 * @property hasCaption Indicates if captions are available.
 * @property showCaption Indicates if captions should be displayed.
 * @property showShutter Indicates if the video shutter is displayed.
 * @property showError Indicates if an error message should be displayed.
 * @property showThumbnail Indicates if the thumbnail should be displayed.
 * @property videoSize The size of the video.
 * @property liveStatus The live status of the video.
 * @property errorInfo Contains error information if an error occurs.
 */
data class VideoControlUiState
/**
 * The defaults describe a player before anything loads: muted, thumbnail shown, controls hidden,
 * no size and no error. VideoStateUpdater changes single fields through copy, so every other field
 * keeps its current value.
 */
constructor(
    val isPlaying: Boolean = false,
    val isLoading: Boolean = false,
    val progress: Long = 0L,
    val state: PlaybackState2 = IdleState,
    val isMuted: Boolean = true,
    val isPreview: Boolean = false,
    val hasCaption: Boolean = false,
    val showCaption: Boolean = false,
    val showControls: Boolean = false,
    val showThumbnail: Boolean = true,
    val showShutter: Boolean = false,
    val videoSize: SizeF? = null,
    val liveStatus: String = "",
    val showError: Boolean = false,
    val errorInfo: DisplayError? = null
)

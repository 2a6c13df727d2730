/*
 * Holds whether captions exist and the Media3 cues to show.
 */
package app.playback4

import androidx.media3.common.text.Cue as CaptionForPlayer

data class PlaybackCaptionState(
    val hasCaption: Boolean = false,
    val captions: List<CaptionForPlayer> = emptyList()
)

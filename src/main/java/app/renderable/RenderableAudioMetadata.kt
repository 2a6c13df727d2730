/*
 * Holds the audio details a renderer needs, with the duration also given preformatted.
 */
package app.renderable

import com.priraro.liskov.core.model.Image

data class RenderableAudioMetadata(
    val audioId: String?,
    val audioDuration: Long?,
    val formattedAudioDuration: String,
    val audioUrl: String?,
    val image: Image?
)

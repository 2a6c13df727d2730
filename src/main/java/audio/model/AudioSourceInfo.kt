/*
 * Holds one track's playback source: ids, URL, duration and AI-generation flag.
 */
package audio.model

data class AudioSourceInfo(
    val trackId: String,
    val audioId: String?,
    val audioUrl: String,
    val duration: Long,
    val isAiGenerated: Boolean,
    val narrationArticleId: String?,
)

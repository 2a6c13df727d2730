/*
 * Carries a track's audio ids, URL, duration, AI flag and narration article id.
 */
package audio

data class AudioSourceInfo (
    val trackId: String,

    val audioId: String?,

    val audioUrl: String,

    val duration: Long,

    val isAiGenerated: Boolean,

    val narrationArticleId: String?
)

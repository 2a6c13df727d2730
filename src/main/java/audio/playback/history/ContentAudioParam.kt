/*
 * Holds one content id and an optional audio id for a history lookup.
 */
package audio.playback.history

data class ContentAudioParam(
    val contentId: String,
    val audioId: String?
) {
    override fun toString() = "Param(contentId=$contentId, audioId=$audioId)"
}

/*
 * Describes one playback item: ids, a numeric content type, an AI-generated flag and an optional
 * asset id.
 */
package audio.playback.history

data class PlaybackParam(
    val id: String,
    val audioId: String,
    val contentType: Int,
    val isAiGenerated: Boolean,
    val assetId: String?
) {
    override fun toString() =
        "Param(id=$id, audioId=$audioId, contentType=$contentType, isAiGenerated=$isAiGenerated, assetId=$assetId)"
}

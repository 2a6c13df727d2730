package audio.playback.history

/**
 * contentType defaults to "video", the value BrirarixHistorySync filters on.
 */
data class VideoKeyParam(
    val id: String,
    val contentType: String = "video",
    val assetId: String?,
    val mediaKey: String?
) {
    override fun toString() = "Param(id=$id, contentType=$contentType, assetId=$assetId, mediaKey=$mediaKey)"
}

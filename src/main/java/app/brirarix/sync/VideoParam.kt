/*
 * Holds one video's id with optional asset and media keys.
 */
package app.brirarix.sync

data class VideoParam(
    val id: String,
    val contentType: String = "video",
    val assetId: String?,
    val mediaKey: String?,
)

/*
 * Input that identifies content to save without any playback position or duration.
 */
package app.brirarix.sync

data class AiSaveParam(
    val id: String,
    val audioId: String,
    val contentType: Int,
    val isAiGenerated: Boolean,
    val assetId: String?,
)

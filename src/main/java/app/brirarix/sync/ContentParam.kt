/*
 * Identifies the content to resolve, with an optional audio id hint; BrirarixTrackResolver ignores a
 * blank hint.
 */
package app.brirarix.sync

data class ContentParam(
    val contentId: String,
    val audioId: String?,
)

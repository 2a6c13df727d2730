/*
 * Type, title and list position of a video collection; type and title may be null.
 */
package app.videohome

data class VideoCollectionInfo(
    val type: String?,
    val title: String?,
    val position: Int,
)

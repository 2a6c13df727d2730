/*
 * Describes a video collection by optional type and title plus its position.
 */
package videohome

data class VideoCollectionInfo(
    val type: String?,
    val title: String?,
    val position: Int,
)

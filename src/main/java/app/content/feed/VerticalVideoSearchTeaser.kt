/*
 * Content id, video and playlist keys, title and optional poster URL for one vertical video.
 */
package app.content.feed

data class VerticalVideoSearchTeaser(
    val contentId: String,
    val videoKey: String,
    val playlistKey: String,
    val title: String,
    val posterUrl: String?
)

package app.player.model

/**
 * One source of a video: its [url], its MIME type (HLS sources are "application/x-mpegURL") and
 * whether it is the default source of the video.
 */
data class MediaSource(
    val url: String,
    val mimeType: String,
    val isDefault: Boolean,
)

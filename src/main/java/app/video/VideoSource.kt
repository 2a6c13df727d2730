/*
 * One stream of a VideoItemState: its URL and MIME type. stripMajorIndex marks a live stream with
 * a DVR window (its URL carries dvrDuration and startTime); isDefault marks the stream the API
 * names as the video's default.
 */
package app.video

data class VideoSource(
    val url: String,
    val mimeType: String,
    val stripMajorIndex: Boolean = false,
    val isDefault: Boolean = false,
)

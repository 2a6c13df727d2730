/*
 * Download state carrying its own percent, which progressPercent returns as given rather than
 * deriving it from bytesDownloaded and contentLength.
 */
package download.state

import state.DownloadState

data class DownloadingState(
    val contentId: String,
    val percent: Float,
    val bytesDownloaded: Long,
    val contentLength: Long,
) : DownloadState() {
    override fun progressPercent(): Float = percent

    override fun toString(): String =
        "Downloading(contentId=$contentId, percent=$percent, bytesDownloaded=$bytesDownloaded, contentLength=$contentLength)"
}

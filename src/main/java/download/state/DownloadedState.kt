/*
 * Download state whose progress is fixed at 100 percent, whatever bytesDownloaded holds.
 */
package download.state

import state.DownloadState

data class DownloadedState(val contentId: String, val bytesDownloaded: Long) : DownloadState() {
    override fun progressPercent(): Float = 100.0f

    override fun toString(): String = "Downloaded(contentId=$contentId, bytesDownloaded=$bytesDownloaded)"
}

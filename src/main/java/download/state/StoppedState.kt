/*
 * Download state that reports the percent it stores as its progress.
 */
package download.state

import state.DownloadState

/**
 * Takes percent before contentId, so positional arguments and destructuring follow that order.
 */
data class StoppedState(val percent: Float, val contentId: String) : DownloadState() {
    override fun progressPercent(): Float = percent

    // Hashes contentId first, then percent.
    override fun hashCode(): Int = contentId.hashCode() * 31 + percent.hashCode()

    override fun toString(): String = "Stopped(contentId=$contentId, percent=$percent)"
}

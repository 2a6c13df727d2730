/*
 * Queued download state with just a contentId, so progress reports zero.
 */
package download.state

import state.DownloadState

data class QueuedState(val contentId: String) : DownloadState() {
    override fun progressPercent(): Float = 0.0f

    override fun toString(): String = "Queued(contentId=$contentId)"
}

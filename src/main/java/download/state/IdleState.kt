/*
 * Download state holding only a contentId; its progress is always zero.
 */
package download.state

import state.DownloadState

data class IdleState(val contentId: String) : DownloadState() {
    override fun progressPercent(): Float = 0.0f

    override fun toString(): String = "Idle(contentId=$contentId)"
}

/*
 * Removal state for one contentId; progressPercent always answers zero.
 */
package download.state

import state.DownloadState

data class RemovingState(val contentId: String) : DownloadState() {
    override fun progressPercent(): Float = 0.0f

    override fun toString(): String = "Removing(contentId=$contentId)"
}

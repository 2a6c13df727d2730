/*
 * Download state recording a failure's optional message, numeric reason code and FailureKind, plus
 * the percent reached, which progressPercent returns unchanged.
 */
package download.state

import download.FailureKind
import state.DownloadState

data class FailedState(
    val contentId: String,
    val message: String?,
    val failureReasonCode: Int,
    val failureKind: FailureKind,
    val percent: Float,
) : DownloadState() {
    override fun progressPercent(): Float = percent

    /**
     * A missing message prints as null in this text.
     */
    override fun toString(): String =
        "Failed(contentId=$contentId, message=$message, failureReasonCode=$failureReasonCode, failureKind=$failureKind, percent=$percent)"
}

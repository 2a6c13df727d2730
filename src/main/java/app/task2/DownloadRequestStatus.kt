/*
 * Holds one content item's download state, progress and optional display error.
 */
package app.task2

import app.error.DisplayError

data class DownloadRequestStatus(
    val contentId: String,
    val type: EditionType,
    val status: DownloadState,
    val progress: Int,
    val displayError: DisplayError?,
    val relatedEditionTegId: String?,
)

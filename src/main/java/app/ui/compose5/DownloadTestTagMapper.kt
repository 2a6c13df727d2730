/*
 * Chooses the test tag string for a continue-listening download control from its simplified state.
 * DOWNLOADING, QUEUED and PAUSED share one tag, and each remaining state has its own.
 */
package app.ui.compose5

import app.task2.SimpleDownloadState

internal fun continueListeningDownloadTestTag(status: SimpleDownloadState): String =
    when (status) {
        SimpleDownloadState.NOT_DOWNLOADED -> "podcast-show-episode-download"
        SimpleDownloadState.DOWNLOADING, SimpleDownloadState.QUEUED, SimpleDownloadState.PAUSED -> "podcast-show-episode-preparing-download"
        SimpleDownloadState.FAILED -> "podcast-show-episode-retry-download"
        SimpleDownloadState.PREPARING -> "podcast-show-episode-cancel-download"
        SimpleDownloadState.DELETING -> "podcast-show-episode-delete-download"
    }

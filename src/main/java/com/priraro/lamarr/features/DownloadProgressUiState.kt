package com.priraro.lamarr.features

/**
 * Represents the UI state of a download progress indicator.
 */
sealed class DownloadProgressUiState {
    /**
     * The UI state representing a download progress.
     *
     * @param percentage The percentage of completion of the download.
     */
    data class Progress(val percentage: Int) : DownloadProgressUiState()

    /**
     * The UI state representing the completion of a download.
     */
    object Completed : DownloadProgressUiState()

    /**
     * The UI state representing the download button.
     */
    object Download : DownloadProgressUiState()
}

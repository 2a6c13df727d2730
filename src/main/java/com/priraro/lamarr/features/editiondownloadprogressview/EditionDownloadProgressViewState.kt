/*
 * The three button states: offer a download, offer to stop one with its progress (0 by default),
 * or show the edition as downloaded.
 */
package com.priraro.lamarr.features.editiondownloadprogressview

sealed class EditionDownloadProgressViewState {
    data class StopDownload(val progress: Int = 0) : EditionDownloadProgressViewState()
    object EditionDownloaded : EditionDownloadProgressViewState()
    object Download : EditionDownloadProgressViewState()
}

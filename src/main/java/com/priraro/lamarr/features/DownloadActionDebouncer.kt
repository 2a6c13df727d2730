package com.priraro.lamarr.features

import android.os.Handler
import android.os.Message
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloader

/**
 * A Handler that dispatches download, stop and delete actions for editions.
 *
 * Message codes: 1 starts a download, 2 stops a download, 3 deletes an edition.
 *
 * @param editionZipDownloader The EditionZipDownloader instance that handles the actual
 * downloading and deleting of editions.
 */
class DownloadActionDebouncer(
    private val editionZipDownloader: EditionZipDownloader
) : Handler() {

    /**
     * Runs on the Looper of the thread that constructed this handler, since the no-arg Handler()
     * binds to it.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Unknown codes are ignored. Every branch casts obj to DownloadMessage, so any other
        // payload throws ClassCastException.
        when (msg.what) {
            1 -> {
                val downloadMessage = msg.obj as DownloadMessage
                editionZipDownloader.downloadEdition(downloadMessage.editionId, downloadMessage.origins)
            }
            3 -> {
                val deleteMessage = msg.obj as DownloadMessage
                // Only the first origin is used, and an empty list becomes an empty string.
                editionZipDownloader.deleteEdition(deleteMessage.editionId, deleteMessage.origins.firstOrNull() ?: "")
            }
            2 -> {
                val stopMessage = msg.obj as DownloadMessage
                editionZipDownloader.stopDownload(stopMessage.editionId, stopMessage.origins.firstOrNull() ?: "")
            }
        }
    }

    /**
     * A data class representing a download message.
     *
     * @param editionId The unique identifier of the edition to be downloaded.
     * @param origins The list of origins (context) for the download action.
     */
    data class DownloadMessage(
        val editionId: String,
        val origins: List<String>
    )

    companion object
}

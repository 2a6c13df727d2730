package downloadrequests

import download.DownloadType

/**
 * A download to start: what it is ([type]) and its id (an edition's content id, or its PDF id),
 * whether it runs in the foreground, what started it ("manual", "auto"), and the title that its
 * notification shows.
 */
data class DownloadRequest(
    val type: DownloadType,
    val downloadId: String,
    val mode: String,
    val trigger: String,
    val title: String? = null,
)

/** A download to remove: its record, and its files when [deleteFiles]. */
data class DeleteDownloadRequest(
    val type: DownloadType,
    val downloadId: String,
    val deleteFiles: Boolean,
)

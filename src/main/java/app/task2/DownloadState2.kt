package app.task2

/**
 * Where a download stands: not started, waiting in the queue (for any network or for Wi-Fi),
 * running, paused, finished, or failed.
 */
enum class DownloadState2 {
    NOT_DOWNLOADED,
    QUEUED,
    QUEUED_WAITING_FOR_WIFI,
    DOWNLOADING,
    PAUSED,
    DOWNLOADED,
    FAILED,
}

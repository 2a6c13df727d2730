/*
 * Where the download of a podcast episode or edition stands.
 */
package app.task2

enum class DownloadState2 {
    NOT_DOWNLOADED,
    QUEUED,
    QUEUED_WAITING_FOR_WIFI,
    WAITING_FOR_WIFI,
    DOWNLOADING,
    PAUSED,
    DOWNLOADED,
    DOWNLOADED_PLAYED_FULLY,
    FAILED,
}

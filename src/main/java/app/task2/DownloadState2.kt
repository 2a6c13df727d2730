package app.task2

/**
 * Where an episode's download stands, from not downloaded through queued (possibly waiting for
 * Wi-Fi), downloading, paused or failed, to downloaded and downloaded and played to the end.
 */
enum class DownloadState2 {
    NOT_DOWNLOADED,
    QUEUED,
    QUEUED_WAITING_FOR_WIFI,
    DOWNLOADING,
    PAUSED,
    FAILED,
    DOWNLOADED,
    DOWNLOADED_PLAYED_FULLY,
}

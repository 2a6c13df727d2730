package app.task2

/**
 * Why a download request waits in its state: queued or paused until a Wi-Fi connection is there.
 * [code] is the text stored in the download_request table's reason column.
 */
enum class DownloadReason(val code: String) {
    QUEUED_WAITING_FOR_WIFI("QUEUED_WAITING_FOR_WIFI"),
    PAUSED_WAITING_FOR_WIFI("PAUSED_WAITING_FOR_WIFI"),
}

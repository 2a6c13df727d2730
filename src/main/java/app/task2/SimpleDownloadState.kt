package app.task2

/**
 * The download states a continue-listening card tells apart: not downloaded, queued, preparing,
 * downloading, paused, failed, or being deleted.
 */
enum class SimpleDownloadState {
    NOT_DOWNLOADED,
    QUEUED,
    PREPARING,
    DOWNLOADING,
    PAUSED,
    FAILED,
    DELETING,
}

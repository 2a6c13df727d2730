package app.task2

/**
 * How an episode card (and, with its wait for wifi, the weekly edition) shows a download request's state (the cards read a [DownloadState2], the
 * home content's download statuses hold the request's [DownloadState]): waiting and queued
 * requests as queued, running steps as downloading, a paused request as paused, a failed one as
 * failed, the complete states (also while an update runs) as downloaded, and requests being
 * cancelled or removed, or not downloaded, as not downloaded.
 */
fun DownloadState.toEpisodeDownloadState(): DownloadState2 = when (this) {
    DownloadState.WAITING_METADATA, DownloadState.TO_DOWNLOAD, DownloadState.TO_QUEUE, DownloadState.QUEUED ->
        DownloadState2.QUEUED
    DownloadState.DOWNLOADING, DownloadState.COPY_FILE, DownloadState.UNZIPPING, DownloadState.PREFETCH ->
        DownloadState2.DOWNLOADING
    DownloadState.PAUSED -> DownloadState2.PAUSED
    DownloadState.FAILED -> DownloadState2.FAILED
    DownloadState.COMPLETED, DownloadState.COMPLETED_NEED_UPDATE, DownloadState.TO_UPDATE, DownloadState.UPDATING,
    DownloadState.UPDATE_PAUSED, DownloadState.COPY_UPDATE, DownloadState.CLEANUP_UPDATE -> DownloadState2.DOWNLOADED
    DownloadState.TO_CANCEL, DownloadState.TO_REMOVE, DownloadState.NOT_DOWNLOADED -> DownloadState2.NOT_DOWNLOADED
}

package app.task2

/**
 * Where a download request stands, from waiting for its metadata through queueing, downloading,
 * unzipping and prefetching to complete, and through an update of a complete download, or to its
 * cancellation, removal or failure. [code] is the text stored in the download_request table's
 * state column; it is the constant's name, so the Room converters that store [name] read the same
 * rows.
 */
enum class DownloadState {
    WAITING_METADATA,
    TO_DOWNLOAD,
    TO_QUEUE,
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COPY_FILE,
    UNZIPPING,
    PREFETCH,
    COMPLETED,
    COMPLETED_NEED_UPDATE,
    TO_UPDATE,
    UPDATING,
    UPDATE_PAUSED,
    COPY_UPDATE,
    CLEANUP_UPDATE,
    TO_CANCEL,
    TO_REMOVE,
    FAILED,
    NOT_DOWNLOADED;

    val code: String
        get() = name

    companion object {
        /** The states of a request whose files are all in place, also while an update runs. */
        @JvmField
        val completeStates: List<DownloadState> =
            listOf(COMPLETED, COMPLETED_NEED_UPDATE, TO_UPDATE, UPDATING, UPDATE_PAUSED, COPY_UPDATE, CLEANUP_UPDATE)

        /** The states whose downloaded articles can be read offline: the complete ones. */
        @JvmField
        val downloadedStates: List<DownloadState> = completeStates

        /** The states of a request that is neither failed nor on its way out. */
        @JvmField
        val activeStates: List<DownloadState> =
            entries.filter { it != FAILED && it != TO_CANCEL && it != TO_REMOVE && it != NOT_DOWNLOADED }
    }
}

/*
 * Wraps one key-value snapshot that serves as an analytics event named epaper_download_clicked and
 * also as a lookup source: boolean flags by string key and task processors by download state. One
 * secondary constructor fills the map with DownloadState keys bound to processors. The other fills
 * it with the event fields for an edition id. Both delegate to the primary constructor, so the
 * same lookups run on either kind of map.
 */
package app.bridge

import app.analytics.AnalyticsEvent
import app.download3.DatabaseDownloadTask
import app.download3.DownloadAssetResolver
import app.download3.DownloadEnqueuer
import app.download3.DownloadJobs
import app.download3.DownloadProcessor
import app.download3.EditionDownloader
import app.download3.PrefetchDownloader
import app.download3.QueueDownloadTask
import app.download3.TaskComputer
import app.task2.DownloadState

class EpaperEventTracker(snapshot: Map<Any?, Any?>) : BooleanSource, AnalyticsEvent {

    /**
     * Stored as given, not copied. Keys are DownloadState values in the processor form and strings
     * in the event form, so a lookup meant for one form finds nothing in the other.
     */
    override val properties: Map<Any?, Any?> = snapshot

    /**
     * Fixed name, not read from properties; it matches the event_name entry that the edition-id
     * constructor writes.
     */
    override fun getEventName() = "epaper_download_clicked"

    /**
     * Returns null when the state has no entry, as on a map from the edition-id constructor, while
     * a non-null value of another type makes the cast throw ClassCastException. The getBoolean
     * below uses a safe cast instead and falls back to true for a missing or non-Boolean value;
     * for example getBoolean("event_type") on the event map gives true because the stored value is
     * the string pdf.
     */
    @Suppress("UNCHECKED_CAST")
    fun getTaskProcessor(stateType: DownloadState): TaskComputer? = properties[stateType] as TaskComputer?

    @Suppress("UNCHECKED_CAST")
    override fun getBoolean(key: String): Boolean = properties[key] as? Boolean ?: true

    // Maps every download state to the processor that handles it.
    constructor(
        waitingMetadataTaskProcessor: DownloadAssetResolver,
        toQueueTaskProcessor: DownloadEnqueuer,
        queuedTaskProcessor: EditionDownloader,
        downloadingTaskProcessor: DatabaseDownloadTask,
        pausedTaskProcessor: PrefetchDownloader,
        copyFileTaskProcessor: QueueDownloadTask,
        unzipTaskProcessor: EditionDownloader,
        prefetchTaskProcessor: PrefetchDownloader,
        toCancelTaskProcessor: PrefetchDownloader,
        toRemoveTaskProcessor: DownloadProcessor,
        completeNeedUpdateTaskProcessor: DownloadJobs,
        toUpdateTaskProcessor: DownloadJobs,
        updatingTaskProcessor: DownloadProcessor,
        updatePausedTaskProcessor: PrefetchDownloader,
        copyUpdateTaskProcessor: QueueDownloadTask,
        cleanupUpdateTaskProcessor: EditionDownloader
    ) : this(
        mapOf(
            DownloadState.WAITING_METADATA to waitingMetadataTaskProcessor,
            DownloadState.TO_QUEUE to toQueueTaskProcessor,
            DownloadState.QUEUED to queuedTaskProcessor,
            DownloadState.DOWNLOADING to downloadingTaskProcessor,
            DownloadState.PAUSED to pausedTaskProcessor,
            DownloadState.COPY_FILE to copyFileTaskProcessor,
            DownloadState.UNZIPPING to unzipTaskProcessor,
            DownloadState.PREFETCH to prefetchTaskProcessor,
            DownloadState.TO_CANCEL to toCancelTaskProcessor,
            DownloadState.TO_REMOVE to toRemoveTaskProcessor,
            DownloadState.COMPLETED_NEED_UPDATE to completeNeedUpdateTaskProcessor,
            DownloadState.TO_UPDATE to toUpdateTaskProcessor,
            DownloadState.UPDATING to updatingTaskProcessor,
            DownloadState.UPDATE_PAUSED to updatePausedTaskProcessor,
            DownloadState.COPY_UPDATE to copyUpdateTaskProcessor,
            DownloadState.CLEANUP_UPDATE to cleanupUpdateTaskProcessor
        )
    )

    /**
     * A null contentEditionId is kept as a null value under content_edition_id rather than
     * dropped, and event_type is the constant pdf.
     */
    constructor(contentEditionId: String?) : this(
        mapOf(
            "event_name" to "epaper_download_clicked",
            "event_type" to "pdf",
            "content_edition_id" to contentEditionId,
        )
    )
}

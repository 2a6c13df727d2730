/*
 * Runs podcast episode downloads through three stages: a pending queue, a prepared set while the
 * episode's metadata is fetched, and an active list once its files are handed to the file
 * downloader. The in-memory stages mirror episode and file records in the cache manager, and the
 * active and pending lists are rebuilt from the cache when they are empty. File-level success and
 * failure callbacks update file records and settle the episode once every file has finished or one
 * has failed. Each episode transition emits an event on the state flow and sends analytics and
 * performance traces, and a unique WorkManager job observes download status.
 */
package com.priraro.lamarr.features.podcastdownloader

import android.net.Uri
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.priraro.lamarr.analytics.AnalyticsRepository
import com.priraro.lamarr.analytics.download.DownloadEvents
import com.priraro.lamarr.analytics.download.DownloadTraces
import com.priraro.lamarr.analytics.performance.PerformanceRepository
import com.priraro.lamarr.core.commons.DownloadUrlUtil
import com.priraro.lamarr.core.commons.Result
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.EpisodeDownload
import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.downloads.PodcastDownloadCacheManager
import com.priraro.lamarr.core.error.ErrorInfo
import com.priraro.lamarr.core.models.Episode
import com.priraro.lamarr.core.models.File as EpisodeFile
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService
import com.priraro.lamarr.core.repositories.ContentRepository
import com.priraro.lamarr.features.filedownloader.FileDownloader
import com.priraro.lamarr.features.queuedownload.FileDownloadState
import com.priraro.lamarr.features.queuedownload.toQueueState
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The default scope uses a plain Job, so an exception escaping any launched block cancels the
 * whole scope; the public entry points therefore catch exceptions inside their launches.
 */
class PodcastDownloaderImpl(
    private val fileDownloader: FileDownloader,
    private val contentRepository: ContentRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val performanceRepository: PerformanceRepository,
    private val cacheManager: PodcastDownloadCacheManager,
    private val workManager: WorkManager,
    private val downloadUrlUtil: DownloadUrlUtil,
    private val remoteConfigurationService: RemoteConfigurationService,
    private val coroutineScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)
) : PodcastDownloader {

    /**
     * Requests waiting for a free slot, in FIFO order; processNextQueue polls from the head.
     */
    private val pendingRequests = ConcurrentLinkedQueue<PodcastEpisodeDownloadRequest>()

    /**
     * Episode IDs taken from the pending queue whose metadata fetch has not finished yet; they
     * count toward the concurrency limit just like active requests.
     */
    private val preparedRequests = CopyOnWriteArrayList<String>() // episodeId

    /**
     * The synchronized getter only guards reading the list reference; adding and removing elements
     * relies on CopyOnWriteArrayList being thread-safe.
     */
    @get:Synchronized
    internal val activeRequests = CopyOnWriteArrayList<PodcastEpisodeDownloadRequest>()

    /**
     * StateFlow keeps only the latest value and skips a value equal to the current one, so a slow
     * collector can miss intermediate events.
     */
    private val _downloadEventFlow =
        MutableStateFlow<PodcastDownloadEvent>(PodcastDownloadEvent.Nothing)
    override val downloadEventFlow: StateFlow<PodcastDownloadEvent> =
        _downloadEventFlow.asStateFlow()

    /**
     * Running removal jobs keyed by episode ID; getActiveRequests joins a running one before
     * rebuilding that episode from the cache, so a half-removed episode is not brought back.
     */
    private val podcastDeleteJobPool = ConcurrentHashMap<String, Job>()

    /**
     * On startup, invalid cache entries are purged first, then Started episodes are restored as
     * active requests (restarting the observer) and Queued episodes are reloaded into the pending
     * queue.
     */
    init {
        coroutineScope.launch {
            cacheManager.removeInvalidPodcastEpisode()
            if (hasActiveRequest()) {
                startDownloadStatusObserver()
            }
            if (hasPendingRequest()) {
                // Only one pending request is started here; further ones start through
                // notifyNextQueue.
                processNextQueue()
            }
        }
    }

    /**
     * Builds states for the episodes the cache returns for this origin; progress is derived from
     * each episode's file records.
     */
    override suspend fun getPodcastEpisodeStatus(origin: String): List<PodcastDownloadState> {
        val episodes = cacheManager.getNonFailEpisodesByOrigin(origin)
        return getPodcastEpisodeDownloadProgress(episodes)
    }

    /**
     * Only the request IDs are used for the lookup; the rest of each request is ignored.
     */
    override suspend fun getPodcastEpisodeStatus(podcastEpisodes: List<DownloadRequestPodcast>): List<PodcastDownloadState> {
        val ids = podcastEpisodes.map { it.id }
        val episodes = cacheManager.getEpisodesByIds(ids)
        return getPodcastEpisodeDownloadProgress(episodes)
    }

    /**
     * Returns without waiting. Each call can stop early at the limit or on an empty queue, so with
     * a limit of 10, 9 slots in use and n = 3, the first call fills the last slot and the other
     * two return.
     */
    override suspend fun notifyNextQueue(numOfQueueProcessed: Int) {
        coroutineScope.launch {
            repeat(numOfQueueProcessed) {
                processNextQueue()
            }
        }
    }

    /**
     * Lists only files still in the Started state; getActiveRequests may first rebuild the active
     * list from the cache.
     */
    override suspend fun getActiveDownloadTasks(): List<FileDownload> {
        val list = mutableListOf<FileDownload>()
        getActiveRequests().forEach { request ->
            request.filesToDownload.forEach { file ->
                if (file.status == DownloadState.Started) {
                    list.add(file)
                }
            }
        }

        return list
    }

    /**
     * A single failed file fails the whole episode: all of its file downloads are deleted, its
     * active request is dropped, and it is marked failed under code AN-DWF-FNF, keeping only the
     * exception of the incoming error.
     */
    override suspend fun onEpisodeFileDownloadFailed(
        downloadTaskId: Long,
        errorInfo: ErrorInfo
    ) {
        // Updated before the lookup, so the file record is marked Failed even when its episode
        // cannot be found; in that case nothing is emitted.
        cacheManager.updateEpisodeFileStatus(downloadTaskId, DownloadState.Failed)

        val file = cacheManager.getFileByDownloadTaskId(downloadTaskId) ?: return
        val episodeId = file.episodeId ?: return

        cacheManager.getEpisodeFiles(episodeId).forEach {
            fileDownloader.deleteDownload(it.downloadTaskId)
        }

        activeRequests.removeIf {
            it.episodeId == episodeId
        }

        val error = ErrorInfo(
            "AN-DWF-FNF",
            "File failure but not all files are finished.",
            errorInfo.exception
        )
        cacheManager.markEpisodeAsFailed(episodeId, error)
        // The last origin is reported; an empty origins list would throw here.
        onRequestFailed(episodeId, file.origins.last(), error)
    }

    /**
     * Returns true when the episode is settled (all files finished, or failed on a move error) and
     * false while files remain or the file record is unknown.
     */
    override suspend fun onEpisodeFileDownloadSuccess(downloadTaskId: Long): Boolean {
        val file = cacheManager.getFileByDownloadTaskId(downloadTaskId) ?: return false

        // The move needs the destination folder to exist.
        checkDownloadedPodcastFolder(file.path)

        val isFileMoved = fileDownloader.moveFile(downloadTaskId, file.path)
        if (!isFileMoved) {
            val error = ErrorInfo("AN-DWF-MVF", "Move downloaded file failed.")
            onEpisodeFileDownloadFailed(downloadTaskId, error)
            // True because the episode has just been settled as failed.
            return true
        }

        cacheManager.updateEpisodeFileStatus(downloadTaskId, DownloadState.Finished)

        // Keeps the in-memory copy in step with the cache, so getActiveDownloadTasks stops listing
        // this file.
        activeRequests
            .firstOrNull {
                it.episodeId == file.episodeId
            }
            ?.updateFileDownload(
                file.copy(status = DownloadState.Finished)
            )

        // A file without an episode ID has already been marked Finished, but the episode is not
        // advanced.
        val episodeId = file.episodeId ?: return false

        val files = cacheManager.getEpisodeFiles(episodeId)
        // Counted from a fresh cache read, which already includes the status set above.
        val notFinished = files.filter {
            it.status != DownloadState.Finished
        }
        if (notFinished.isNotEmpty()) {
            // With 1 of 4 files unfinished, this gives 75.
            val progress =
                ((files.size - notFinished.size) / files.size.toDouble() * 100).toInt()
            onDownloadProgress(episodeId, progress)
            return false
        }

        // The episode leaves the active list before it is marked finished, which frees its
        // concurrency slot.
        activeRequests.removeIf {
            it.episodeId == episodeId
        }

        cacheManager.updateEpisodeStatus(episodeId, DownloadState.Finished)
        // Read again so the completion event carries the finished file records.
        val episodeFiles = cacheManager.getEpisodeFiles(episodeId)
        onRequestCompleted(episodeId, file.origins.last(), episodeFiles)

        return true
    }

    /**
     * Per-file progress is ignored; episode progress only changes when whole files finish.
     */
    override fun onEpisodeFileDownloadProgressChanged(downloadTaskId: Long, progress: Int) {

    }

    /**
     * Returns immediately. A finished episode, or one already active, prepared or pending, is
     * ignored without any event; otherwise it is stored as Queued with this single origin and
     * queued.
     */
    override fun downloadPodcastEpisode(episodeId: String, origin: String) {
        coroutineScope.launch {
            try {
                if (isEpisodeAlreadyDownloaded(episodeId)) return@launch

                val isEpisodeActive =
                    activeRequests.any { it.episodeId == episodeId }
                val isEpisodePrepared =
                    preparedRequests.contains(episodeId)
                val isEpisodePending =
                    pendingRequests.any {
                        it.episodeId == episodeId
                    }
                if (isEpisodeActive || isEpisodePrepared || isEpisodePending) return@launch

                val download = EpisodeDownload(
                    episodeId,
                    listOf(origin),
                    DownloadState.Queued
                )
                cacheManager.addEpisode(download)
                pendingRequests.offer(download.toDownloadRequest())
                processNextQueue()

            } catch (exception: CancellationException) {
                exception.toString()
            } catch (exception: Exception) {
                exception.message
                // Any other error fails the episode under code AN-DWF-ERR with the exception
                // message, or an empty one.
                val error =
                    ErrorInfo(
                        "AN-DWF-ERR",
                        exception.message ?: ""
                    )
                onFailureGetEpisode(episodeId, origin, error)
            }
        }
    }

    /**
     * Removes the episode from whichever stage holds it, then deletes its cache records. A
     * prepared or already finished episode emits Deleted; an active or pending one emits
     * Cancelled. Dropping a prepared ID also makes onSuccessGetEpisode skip the download once the
     * fetch returns.
     */
    override fun removePodcastEpisode(episodeId: String, origin: String) {
        val deleteJob = coroutineScope.launch {
            try {
                val activeRequest =
                    activeRequests.firstOrNull {
                        it.episodeId == episodeId
                    }
                val pendingRequest =
                    pendingRequests.firstOrNull {
                        it.episodeId == episodeId
                    }

                if (activeRequest != null) {
                    val downloadFileIds =
                        activeRequest.filesToDownload
                            .map { it.downloadTaskId }

                    // Cancels each file download using the task IDs stored in the active request.
                    downloadFileIds.forEach { fileDownloader.deleteDownload(it) }

                    activeRequests.remove(activeRequest)
                } else if (preparedRequests.contains(episodeId)) {
                    preparedRequests.remove(episodeId)
                } else if (pendingRequest != null) {
                    pendingRequests.remove(pendingRequest)
                }

                cacheManager.removeEpisodeAndFiles(episodeId)

                if (activeRequest == null && pendingRequest == null) {
                    onRequestDeleted(episodeId, origin)
                } else {
                    onRequestCancelled(episodeId, origin)
                }
            } catch (exception: Exception) {
                exception.message
            }
        }

        // Runs on any completion, including failure or cancellation; getActiveRequests only joins
        // jobs that are still active.
        deleteJob.invokeOnCompletion {
            podcastDeleteJobPool.remove(episodeId)
        }

        podcastDeleteJobPool[episodeId] = deleteJob
    }

    /**
     * Builds one Queued record per episode file with progress 0 and task ID -1; the real task IDs
     * come from the copies that startDownloadFiles returns. The path is the download root, then
     * the last path segment of the episode ID, then the name derived from the URL.
     */
    internal fun constructFilesToDownload(
        episode: Episode,
        origins: List<String>
    ): List<FileDownload> {
        val filesToDownload = mutableListOf<FileDownload>()
        episode.files.forEach { file ->
            val fileId = createFileId(file)
            val fileNameWithExtension = downloadUrlUtil.makeFileNameFromUrl(file.url)
            val podcastDownloadPath = downloadUrlUtil.fileNameAsPath(fileNameWithExtension)
            // When the episode ID gives no last path segment, the file goes directly under the
            // download root instead of a per-episode folder.
            val contentPathSegment = Uri.parse(episode.id).lastPathSegment ?: ""
            val separator = "/"
            val subFolderPath = if (contentPathSegment.length > 0) {
                "$separator$contentPathSegment$separator$podcastDownloadPath"
            } else {
                "$separator$podcastDownloadPath"
            }
            val url = file.url
            // For an episode ID whose last segment is ep1, the path is the root followed by /ep1/
            // and the file path from fileNameAsPath.
            val filePath = downloadUrlUtil.absolutePath() + subFolderPath

            val fileToDownload = FileDownload(
                fileId,
                origins,
                -1L,
                url,
                filePath,
                null,
                null,
                file.episodeId,
                DownloadState.Queued,
                0
            )

            filesToDownload.add(fileToDownload)
        }

        return filesToDownload
    }

    /**
     * Combining episode ID and URL keeps the same URL distinct across episodes.
     */
    private fun createFileId(file: EpisodeFile) = "${file.episodeId}-${file.url}"

    /**
     * The progress computed in onEpisodeFileDownloadSuccess is not published anywhere.
     */
    override suspend fun onDownloadProgress(episodeId: String, progress: Int) {
        // No-op.
    }

    /**
     * The result of mkdirs is ignored; if the folder still cannot be used, the move fails and the
     * episode is failed.
     */
    private fun checkDownloadedPodcastFolder(filePath: String) {
        val file = File(filePath)
        /** Creates the parent folder of the downloaded file when it doesn't exist yet **/
        if (file.parentFile?.exists() == false) {
            file.parentFile?.mkdirs()
        }
    }

    /**
     * Only a Finished record blocks a new download, so a Failed episode can be requested again.
     */
    private suspend fun isEpisodeAlreadyDownloaded(episodeId: String): Boolean {
        /** Checks for already downloaded episodes to avoid duplication**/
        val episodes = cacheManager.getEpisodesByIds(listOf(episodeId))
        if (episodes.isEmpty()) return false

        val episode = episodes.first()
        return episode.state == DownloadState.Finished
    }

    /**
     * Rebuilds from Started episodes only when the list is empty, skipping episodes with no file
     * records; while nothing is active, every call queries the cache again.
     */
    private suspend fun getActiveRequests(): List<PodcastEpisodeDownloadRequest> {
        if (activeRequests.isEmpty()) {
            val episodes = cacheManager.getEpisodesByStatus(DownloadState.Started)
            episodes.forEach { episode ->
                val job = podcastDeleteJobPool[episode.id]
                if (job?.isActive == true) job.join()
                val files = cacheManager.getEpisodeFiles(episode.id)
                if (files.isNotEmpty()) {
                    activeRequests.add(PodcastEpisodeDownloadRequest(episode.id, episode.origins, files))
                }
            }
        }

        return activeRequests
    }

    /**
     * Reloads Queued episodes only when the queue is empty; only the startup path calls this, as
     * processNextQueue polls the queue directly.
     */
    private suspend fun getPendingRequests(): ConcurrentLinkedQueue<PodcastEpisodeDownloadRequest> {
        if (pendingRequests.isEmpty()) {
            val pendingDownloads = cacheManager.getEpisodesByStatus(DownloadState.Queued)
            pendingDownloads.forEach {
                pendingRequests.offer(it.toDownloadRequest())
            }
        }

        return pendingRequests
    }

    /**
     * Has the side effect of loading active requests from the cache.
     */
    private suspend fun hasActiveRequest(): Boolean {
        return getActiveRequests().isNotEmpty()
    }

    /**
     * Has the side effect of loading the pending queue from the cache.
     */
    private suspend fun hasPendingRequest(): Boolean {
        return getPendingRequests().isNotEmpty()
    }

    /**
     * Progress is the share of finished files: 3 of 4 gives 75. With no files the division yields
     * NaN, which toInt turns into 0.
     */
    private suspend fun getPodcastEpisodeDownloadProgress(podcastEpisodes: List<EpisodeDownload>): List<PodcastDownloadState> {
        return podcastEpisodes.map { episode ->
            var totalDownloadProgress = 0
            val episodeFiles = cacheManager.getEpisodeFiles(episode.id)
            episodeFiles.forEach { file ->
                if (file.status == DownloadState.Finished) totalDownloadProgress += 1
            }

            val downloadProgress =
                (totalDownloadProgress.toFloat() / episodeFiles.size.toFloat() * 100).toInt()

            val filesDownloadState = episodeFiles.map {
                FileDownloadState(
                    it.id,
                    it.path
                )
            }

            PodcastDownloadState(
                episode.id,
                episode.state.toQueueState(),
                episode.errorCode,
                downloadProgress,
                filesDownloadState,
                episode.origins
            )
        }
    }

    /**
     * Continues only if the episode is still prepared, meaning it was not removed during the
     * fetch, and is not already active. The active request is added before the prepared ID is
     * removed, so the concurrency count never drops in between.
     */
    private suspend fun onSuccessGetEpisode(episode: Episode, origins: List<String>) {
        val isEpisodeActive = activeRequests.any { it.episodeId == episode.id }
        val canDownloadEpisode =
            preparedRequests.contains(episode.id) && !isEpisodeActive
        if (!canDownloadEpisode) return

        /** Construct files to be downloaded along with episode **/
        val podcastEpisodeDownloadRequest =
            PodcastEpisodeDownloadRequest(episode.id, origins, constructFilesToDownload(episode, origins))

        val filesToDownload = podcastEpisodeDownloadRequest.filesToDownload
        // File records are stored before the downloads start, so the callbacks can find them by
        // task ID.
        cacheManager.addEpisodeFiles(filesToDownload)

        val downloadFiles =
            fileDownloader.startDownloadFiles(filesToDownload)
        downloadFiles.map { it.downloadTaskId }.toString()
        /** Holds the active runtime request **/
        val activeRequest = podcastEpisodeDownloadRequest.copy(filesToDownload = downloadFiles)
        // The active request holds the downloader's returned files, not the locally built ones.
        activeRequests.add(activeRequest)
        preparedRequests.remove(episode.id)
        /** Update status and info **/
        cacheManager.updateEpisodeFiles(downloadFiles)
        cacheManager.updateEpisodeStatus(activeRequest.episodeId, DownloadState.Started)
        onRequestStarted(activeRequest.episodeId, activeRequest.origins.last())
        startDownloadStatusObserver()
    }

    /**
     * Frees the prepared slot and fails the episode, but does not start the next pending request;
     * that waits for notifyNextQueue.
     */
    internal suspend fun onFailureGetEpisode(
        episodeId: String,
        origin: String,
        error: ErrorInfo?
    ) {
        error.toString()
        preparedRequests.remove(episodeId)
        cacheManager.markEpisodeAsFailed(episodeId, error)
        onRequestFailed(episodeId, origin, error)
    }

    override suspend fun onRequestQueued(episodeId: String, origin: String) {
        _downloadEventFlow.emit(PodcastDownloadEvent.Queued(episodeId))
        trackDownloadQueued(episodeId, origin)
    }

    /**
     * Starts the performance trace that the failure, completion and cancellation paths stop.
     */
    override suspend fun onRequestStarted(episodeId: String, origin: String) {
        _downloadEventFlow.emit(PodcastDownloadEvent.Started(episodeId))
        trackDownloadStarted(episodeId, origin)
    }

    override suspend fun onRequestFailed(
        episodeId: String,
        origin: String,
        error: ErrorInfo?
    ) {
        error.toString()
        _downloadEventFlow.emit(PodcastDownloadEvent.Failure(episodeId, error))
        trackDownloadError(episodeId, origin, error)
    }

    override suspend fun onRequestCompleted(
        episodeId: String,
        origin: String,
        files: List<FileDownload>
    ) {
        _downloadEventFlow.emit(PodcastDownloadEvent.Completed(episodeId, files))
        trackDownloadCompleted(episodeId, origin)
    }

    override suspend fun onRequestCancelled(episodeId: String, origin: String) {
        _downloadEventFlow.emit(PodcastDownloadEvent.Cancelled(episodeId))
        trackDownloadCancelled(episodeId, origin)
    }

    /**
     * Deletion only sends an analytics event and stops no trace.
     */
    override suspend fun onRequestDeleted(episodeId: String, origin: String) {
        _downloadEventFlow.emit(PodcastDownloadEvent.Deleted(episodeId))
        trackDownloadDeleted(episodeId, origin)
    }

    /**
     * Active plus prepared requests are checked against the remote limit, falling back to 10 when
     * it is zero or negative. With 7 active and 3 prepared under a limit of 10, nothing is polled.
     */
    internal suspend fun processNextQueue() {
        /** Falls back to 10 concurrent downloads when no positive limit is configured **/
        activeRequests.size
        val limitCeilingNow = remoteConfigurationService.episodeDownloadConcurrentLimit.takeIf { it > 0 } ?: 10L
        if (activeRequests.size + preparedRequests.size >= limitCeilingNow) return

        // Polls the in-memory queue directly, so Queued records in the cache are not picked up
        // here.
        val request = pendingRequests.poll() ?: return
        try {
            request.episodeId
            // Marked prepared before the network fetch, so the slot is counted and duplicate
            // requests are rejected while the fetch runs.
            preparedRequests.add(request.episodeId)
            onRequestQueued(request.episodeId, request.origins.last())

            val result = contentRepository.getEpisode(request.episodeId)
            when (result) {
                is Result.Success ->
                    onSuccessGetEpisode(result.data, request.origins)
                is Result.Error -> {
                    onFailureGetEpisode(request.episodeId, request.origins.last(), result.errorInfo)
                }
            }
        } catch (exception: CancellationException) {
            exception.toString()
        } catch (exception: Exception) {
            // Unexpected errors are reported like a failed fetch, under code AN-DWF-ERR.
            val error = ErrorInfo("AN-DWF-ERR", exception.message ?: "")
            onFailureGetEpisode(request.episodeId, request.origins.last(), error)
        }
    }

    /**
     * With KEEP, a request under this unique name is dropped while an earlier one is still
     * enqueued or running, so repeated calls leave a single observer.
     */
    internal fun startDownloadStatusObserver() {
        val podcastDownloadRequest =
            OneTimeWorkRequest.Builder(PodcastDownloadStatusObserverWorker::class.java)
                .addTag(DOWNLOAD_OBSERVER_WORK_TAG)
                .build()

        workManager.beginUniqueWork(
            DOWNLOAD_OBSERVER_WORK_TAG,
            ExistingWorkPolicy.KEEP,
            podcastDownloadRequest
        ).enqueue()
    }

    /**
     * Queued only sends an analytics event and does not start a trace.
     */
    private fun trackDownloadQueued(episodeId: String, origin: String) {
        analyticsRepository.sendEvent(DownloadEvents.DownloadPodcastEpisodeQueued(episodeId, origin))
    }

    private fun trackDownloadStarted(episodeId: String, origin: String) {
        analyticsRepository.sendEvent(
            DownloadEvents.DownloadPodcastEpisodeStarted(
                episodeId,
                origin
            )
        )
        performanceRepository.startTrace(DownloadTraces.DownloadPodcastEpisodeStarted(FEATURE_NAME))
    }

    /**
     * A null error is sent with an empty message and no exception.
     */
    private fun trackDownloadError(episodeId: String, origin: String, error: ErrorInfo?) {
        analyticsRepository.sendEvent(
            DownloadEvents.DownloadPodcastEpisodeError(
                episodeId,
                origin,
                error?.message ?: ""
            )
        )
        performanceRepository.stopTrace(
            DownloadTraces.DownloadPodcastEpisodeError(
                FEATURE_NAME,
                episodeId,
                origin,
                error?.exception
            )
        )
    }

    /**
     * Stops the trace begun when the episode started.
     */
    private fun trackDownloadCompleted(episodeId: String, origin: String) {
        analyticsRepository.sendEvent(
            DownloadEvents.DownloadPodcastEpisodeCompleted(
                episodeId,
                origin
            )
        )
        performanceRepository.stopTrace(
            DownloadTraces.DownloadPodcastEpisodeCompleted(FEATURE_NAME, episodeId, origin)
        )
    }

    /**
     * Stops the trace begun when the episode started.
     */
    private fun trackDownloadCancelled(episodeId: String, origin: String) {
        analyticsRepository.sendEvent(
            DownloadEvents.DownloadPodcastEpisodeCancelled(
                episodeId,
                origin
            )
        )
        performanceRepository.stopTrace(
            DownloadTraces.DownloadPodcastEpisodeCancelled(FEATURE_NAME, episodeId, origin)
        )
    }

    /**
     * Sends only the analytics event.
     */
    private fun trackDownloadDeleted(episodeId: String, origin: String) {
        analyticsRepository.sendEvent(
            DownloadEvents.DownloadPodcastEpisodeDeleted(
                episodeId,
                origin
            )
        )
    }

    companion object {
        private const val FEATURE_NAME = "DownloadPodcastEpisode"
        /**
         * Used both as the work tag and as the unique work name.
         */
        private const val DOWNLOAD_OBSERVER_WORK_TAG = "podcast-download-observer-worker"
    }
}

/*
 * Coordinates downloading an edition as zip archives. A request is recorded as Queued in the cache
 * manager and held in an in-memory queue; checkAndProcessNextDownloadRequest later polls it, hands
 * the cover images plus an audio zip and an images zip to the file downloader, and schedules a
 * unique WorkManager download worker with a queue worker chained after it. File download events
 * are collected from construction onward. When an edition's downloads end, the code either reports
 * a failure or unzips both archives, marks the edition Finished and emits Completed. Stop and
 * delete wait for any earlier stop job, cancel the in-process job and the worker, then launch a
 * new stop job that is tracked per edition, with state kept in concurrent maps and queues and
 * reported on a shared flow and to analytics.
 */
package com.priraro.lamarr.features.zipdownloader

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import com.priraro.lamarr.analytics.AnalyticsRepository
import com.priraro.lamarr.analytics.download.DownloadEvents
import com.priraro.lamarr.analytics.download.DownloadTraces
import com.priraro.lamarr.analytics.performance.PerformanceRepository
import com.priraro.lamarr.core.converters.DownloadRequestConverter
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.EditionDownload
import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager
import com.priraro.lamarr.core.error.ErrorInfo
import com.priraro.lamarr.core.models.Edition
import com.priraro.lamarr.core.models.File
import com.priraro.lamarr.core.models.FileType
import com.priraro.lamarr.core.models.toEditionDownload
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService
import com.priraro.lamarr.core.repositories.ContentRepository
import com.priraro.lamarr.editionbackgrounddownload.FileUnzipper
import com.priraro.lamarr.features.filedownloader.FileDownloadError
import com.priraro.lamarr.features.filedownloader.FileDownloadErrorState
import com.priraro.lamarr.features.filedownloader.FileDownloadEvent
import com.priraro.lamarr.features.filedownloader.FileDownloadRequest
import com.priraro.lamarr.features.filedownloader.FileDownloader
import com.priraro.lamarr.features.zipdownloader.worker.EditionDownloadQueueWorker
import com.priraro.lamarr.features.zipdownloader.worker.EditionDownloadWorker
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Building an instance immediately starts collecting the file downloader's events and resolves the
 * WorkManager instance from the context.
 */
class EditionZipDownloaderImpl(
    private val context: Context,
    @VisibleForTesting internal val fileDownloader: FileDownloader,
    private val fileUnzipper: FileUnzipper,
    @VisibleForTesting internal val contentRepository: ContentRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val performanceRepository: PerformanceRepository,
    @VisibleForTesting internal val cacheManager: DownloadRequestCacheManager,
    private val editionZipDownloadLimit: EditionZipDownloadLimit,
    private val remoteConfigurationService: RemoteConfigurationService,
    private val downloadRequestConverter: DownloadRequestConverter,
) : EditionZipDownloader {
  /**
   * Holds the most recent checkAndDownloadEdition job. While it is active, further checks return
   * early, so overlapping calls for other editions are dropped rather than queued.
   */
  private var downloadEditionCheckerJob: Job? = null

  /**
   * Backing flow for editionZipDownloadEvent. It has no replay and no extra buffer, so emit
   * suspends until every current subscriber has taken the value, and events emitted while nobody
   * collects are lost.
   */
  @VisibleForTesting
  internal val _editionZipDownloadEvent = MutableSharedFlow<EditionZipDownloadEvent>()
  /**
   * The parent is a SupervisorJob. An uncaught exception in one launched coroutine goes to the
   * handler and does not cancel the scope, so later launches on it still run.
   */
  private val coroutineScope =
      CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
  /**
   * Requests waiting for a free download slot. addEditionToRequestsQueue offers them, and
   * checkAndProcessNextDownloadRequest polls them one at a time in FIFO order.
   */
  private val downloadRequestsQueue: ConcurrentLinkedQueue<EditionZipDownloadRequest> =
      ConcurrentLinkedQueue()
  /**
   * Edition ids whose metadata is still being prepared before a request exists.
   * checkIfEditionIsEnqueued and queryEditionZipStatus read it, and nothing in this class adds to
   * it.
   */
  @VisibleForTesting
  internal val listDownloadRequestInMetadataPreparation = ConcurrentLinkedQueue<String>()
  /**
   * Holds the in-process download job for each edition id. cancelExistingJobAndWait cancels the
   * entry and isDownloadInProgress reads it. Entries are not removed here, so a finished job stays
   * in the map and reports isActive false.
   */
  @VisibleForTesting internal val jobPool = ConcurrentHashMap<String, Job>()
  /**
   * Holds the stop job for each edition id, written by internalDeleteEdition. A later stop or
   * delete for the same edition first joins the active entry, so stop work for one edition runs
   * one job after another.
   */
  private val stopJobPool = ConcurrentHashMap<String, Job>()
  /**
   * Trigger and task labels copied into every tracked event. They belong to the instance, so all
   * editions share whatever values were set last.
   */
  @VisibleForTesting internal var downloadMethod: String = "foreground"
  @VisibleForTesting internal var downloadTask: String = "manual"

  /**
   * Resolved once at construction; every worker query, cancel and enqueue below goes through this
   * instance.
   */
  private val workerManager: WorkManager = WorkManager.getInstance(context)

  init {
    // Starts event collection before any download is requested, so progress and completion events
    // are not missed for work scheduled later.
    observeDownloadEvent()
  }

  /**
   * Builds a request whose audio and images zip URLs are derived from the edition id, with both
   * File ids set to edition.id. It then records Queued in the cache, offers the request and emits
   * Queued. Because the cache write happens before the emit, a status query made after the event
   * finds the Queued entry. No duplicate check is made here; checkIfEditionIsEnqueued does that.
   */
  internal suspend fun addEditionToRequestsQueue(
      edition: Edition,
      origins: List<String>,
  ) {
    val request =
        EditionZipDownloadRequest(
            edition = edition,
            audioZip =
                File(
                    id = edition.id,
                    imageUrl = toAudioZipUrl(edition.id),
                    type = FileType.Audio),
            imagesZip =
                File(
                    id = edition.id,
                    imageUrl = toMobileImagesZipUrl(edition.id),
                    type = FileType.Audio),
            coverImages = edition.coverImages,
            origins = origins,
        )
    cacheManager.addEdition(
        state = DownloadState.Queued,
        edition = request.edition,
        origins = request.origins,
    )
    downloadRequestsQueue.offer(request)
    _editionZipDownloadEvent.emit(EditionZipDownloadEvent.Queued(edition.id))
  }

  /**
   * Cancels the edition's unique download work and suspends until WorkManager reports that the
   * cancel operation has completed, through the await extension on its future.
   */
  private suspend fun cancelDownloadWorker(editionId: String) {
    workerManager
        .cancelUniqueWork(EditionDownloadWorker.getWorkerUniqueName(editionId))
        .result
        .await()
  }

  /**
   * Cancels and joins the in-process job first, then cancels the WorkManager worker for the same
   * edition. A job that is absent or already inactive is skipped. The isDownloadWorkerActive calls
   * block the current thread on WorkManager futures.
   */
  internal suspend fun cancelExistingJobAndWait(editionId: String) {
    // Cancel existing download job for current edition
    jobPool[editionId]?.takeIf { it.isActive }?.let { job ->
      job.cancelAndJoin()
    }

    // cancel jobs running in Work Manager
    isDownloadWorkerActive(editionId)
    cancelDownloadWorker(editionId)
    isDownloadWorkerActive(editionId)
  }

  /**
   * Suspends until a still-active stop job for this edition finishes. It returns at once if no job
   * is stored or the stored job has completed.
   */
  @VisibleForTesting
  internal suspend fun checkAndWaitStopJobTobeDone(editionId: String) {
    // Check if there is a job stopping the edition and wait till the job to be done.
    stopJobPool[editionId]?.takeIf { it.isActive }?.let { stopJob ->
      stopJob.join()
    }
  }

  /**
   * Throws EditionDownloadException if the id is waiting in the request queue or in metadata
   * preparation, and returns normally otherwise. Example: with requests for editions a and b
   * queued, a is rejected and c passes. The queue check maps every request, so its cost grows with
   * the queue length.
   */
  @VisibleForTesting
  internal fun checkIfEditionIsEnqueued(id: String) {
    val queueContainsEdition = downloadRequestsQueue.map { it.edition.id }.contains(id)
    if (queueContainsEdition) {
      throw EditionDownloadException("The edition $id is already in the queue.")
    }
    if (listDownloadRequestInMetadataPreparation.contains(id)) {
      throw EditionDownloadException(
          "The edition $id is already in the queue (metadata preparation step).")
    }
  }

  /**
   * Turns a polled request into file downloads: cover images first, then the audio zip, then the
   * images zip, all handed to the file downloader with the request's origins. Only the first
   * origin, or an empty string when there are no origins, goes on to the worker.
   */
  private fun downloadEdition(downloadRequest: EditionZipDownloadRequest) {
    val filesToAddToDownload: MutableList<File> = mutableListOf()
    if (downloadRequest.coverImages.isNotEmpty()) {
      filesToAddToDownload.addAll(downloadRequest.coverImages)
    }
    filesToAddToDownload.add(downloadRequest.audioZip)
    filesToAddToDownload.add(downloadRequest.imagesZip)

    // Add to download queue
    val fileDownloadRequests = fileDownloader.addToQueue(filesToAddToDownload, downloadRequest.origins)

    val origin = downloadRequest.origins.firstOrNull() ?: ""
    startBatchDownload(fileDownloadRequests, origin)
  }

  /**
   * Builds a one-shot queue worker tagged QUEUE_WORK_TAG. When skipEnqueue is false, the worker is
   * appended to the unique QUEUE_WORK_NAME chain and runs after earlier queue work.
   * startBatchDownload passes true and chains the returned request itself.
   */
  private fun enqueueQueueWorker(skipEnqueue: Boolean = false): OneTimeWorkRequest {
    val workRequestBuilder =
        OneTimeWorkRequestBuilder<EditionDownloadQueueWorker>().addTag(QUEUE_WORK_TAG)

    val workRequest = workRequestBuilder.build()

    if (skipEnqueue.not()) {
      workerManager.enqueueUniqueWork(QUEUE_WORK_NAME, ExistingWorkPolicy.APPEND, workRequest)
    }

    return workRequest
  }

  /**
   * Blocks on the WorkManager future for all download-tagged workers and keeps those in RUNNING,
   * ENQUEUED or BLOCKED state. Succeeded, failed and cancelled workers do not count toward the
   * limit.
   */
  private fun getActiveDownloadWorkerInfos(): List<WorkInfo> {
    val workInfos: List<WorkInfo> =
        workerManager.getWorkInfosByTag(DOWNLOAD_WORK_TAG).get()

    // Get active download worker
    val activeWorkerStates = listOf(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED)
    val activeDownloadWorkerInfos: List<WorkInfo> =
        workInfos.filter { activeWorkerStates.contains(it.state) }

    return activeDownloadWorkerInfos
  }

  /**
   * Maps each FileDownloadError subtype to a code. Download manager errors append their own code,
   * so code 404 gives AN-ADM-404. The when has no else, so adding a subtype fails compilation
   * until it is handled here.
   */
  private fun getDownloadErrorCode(error: FileDownloadError): String {
    return when (error) {
      is FileDownloadError.DownloadManagerError -> "AN-ADM-" + error.code
      is FileDownloadError.InvalidUrl -> "AN-DWF-IDU"
      is FileDownloadError.MoveFileFailed -> "AN-DWF-MVF"
      is FileDownloadError.GenericError -> "AN-DWF-ERR"
    }
  }

  /**
   * Picks a message for each error subtype. A generic error with an empty message falls back to
   * its code, AN-DWF-ERR.
   */
  private fun getDownloadErrorMessage(error: FileDownloadError): String {
    return when (error) {
      is FileDownloadError.DownloadManagerError -> error.message
      is FileDownloadError.InvalidUrl -> "Invalid download URL."
      is FileDownloadError.MoveFileFailed -> "Move downloaded file failed."
      is FileDownloadError.GenericError -> error.message.ifEmpty { "AN-DWF-ERR" }
    }
  }

  @VisibleForTesting
  internal fun getWeightedAudioProgress(audio: FileDownload?): Int {
    val progress = audio?.progress ?: 0
    return if (audio?.status == DownloadState.Finished) {
      94 - 1 // Leave less bit to allow for unzipping process
    } else {
      (progress * 0.94).toInt()
    }
  }

  @VisibleForTesting
  internal fun getWeightedImagesProgress(images: FileDownload?): Int {
    val progress = images?.progress ?: 0
    return if (images?.status == DownloadState.Finished) {
      5 - 1 // Leave less bit to allow for unzipping process
    } else {
      (progress * 0.05).toInt()
    }
  }

  /**
   * Runs stop or delete off the caller's thread. It waits for an earlier stop job of the edition,
   * cancels the edition's download job and worker, and only then launches the new stop job and
   * stores it. The action string is the only difference between stop and delete.
   */
  private fun internalDeleteEdition(editionId: String, origin: String, action: String) {
    coroutineScope.launch {
      // Check if there is a job stopping the edition and wait till the job to be done.
      checkAndWaitStopJobTobeDone(editionId)

      cancelExistingJobAndWait(editionId)

      val stopJob =
          coroutineScope.launch { stopJob(this@EditionZipDownloaderImpl, editionId, origin, action) }
      stopJobPool[editionId] = stopJob
    }
  }

  /**
   * True only when the cached edition exists and its state is Finished. A missing entry counts as
   * not completed.
   */
  private suspend fun isDownloadCompleted(editionId: String): Boolean {
    val edition = cacheManager.getEdition(editionId)
    return edition?.downloadState == DownloadState.Finished
  }

  /**
   * Checks the in-process job first and falls back to the blocking WorkManager query only when
   * that job is absent or inactive.
   */
  private fun isDownloadInProgress(editionId: String): Boolean {
    var isInProgress = jobPool[editionId]?.isActive ?: false
    if (!isInProgress) {
      isInProgress = isDownloadWorkerActive(editionId)
    }

    return isInProgress
  }

  /**
   * Reads the first WorkInfo for the edition's unique work name. An empty list gives false, and so
   * do the SUCCEEDED, FAILED and CANCELLED states. It blocks the calling thread on the future.
   */
  private fun isDownloadWorkerActive(editionId: String): Boolean {
    val workers: List<WorkInfo> =
        workerManager
            .getWorkInfosForUniqueWork(EditionDownloadWorker.getWorkerUniqueName(editionId))
            .get()
    val workerInfo = workers.firstOrNull()

    return workerInfo?.state == WorkInfo.State.ENQUEUED ||
        workerInfo?.state == WorkInfo.State.RUNNING ||
        workerInfo?.state == WorkInfo.State.BLOCKED
  }

  /**
   * Launches getEditionJob in the receiver scope, passing this instance and the origins, so the
   * caller's scope decides when the job is cancelled.
   */
  internal fun CoroutineScope.launchGetEditionJob(editionId: String, origins: List<String>): Job =
      launch { getEditionJob(editionId, this@EditionZipDownloaderImpl, origins) }

  /**
   * Collects for the lifetime of coroutineScope. An exception here goes to the empty handler and
   * ends only this collection, not other coroutines in the scope.
   */
  private fun observeDownloadEvent() {
    coroutineScope.launch {
      fileDownloader.fileDownloadEvent.collect(FileDownloadEventCollector(this@EditionZipDownloaderImpl))
    }
  }

  /**
   * Reports AudioSourceUnavailable with no ErrorInfo and skips analytics, but still removes the
   * cached edition if it exists.
   */
  internal suspend fun onAudioSourcesNotAvailable(editionId: String) {
    onEditionDownloadFailure(editionId, null, EditionZipDownloadError.AudioSourceUnavailable, false)
  }

  /**
   * Marks the edition Failed and emits a Failure carrying the error message, or an empty string
   * when there is none. It then removes the cache entry and sends an error event. The analytics
   * record is built with toEditionDownload from the passed edition, so it does not depend on the
   * cache entry that was just removed.
   */
  internal suspend fun onDownloadMetadataPreparationFailure(
      edition: Edition,
      origins: List<String>,
      errorInfo: ErrorInfo?,
  ) {
    cacheManager.updateEditionDownloadState(edition.id, DownloadState.Failed)

    val editionFailedOnMetadataPrep = edition.toEditionDownload(DownloadState.Failed, origins)

    _editionZipDownloadEvent.emit(
        EditionZipDownloadEvent.Failure(
          EditionDownloadErrorState(
                editionId = edition.id,
                error =  EditionZipDownloadError.EditionError(errorInfo?.message ?: ""))))

    // Only the first origin's entry is removed; with no origins an empty string is passed.
    val origin = editionFailedOnMetadataPrep.origins.firstOrNull() ?: ""
    // Then clean up downloads if there is any
    cacheManager.removeEdition(editionFailedOnMetadataPrep.id, origin)

    // Track download event - error
    trackDownloadError(editionFailedOnMetadataPrep, errorInfo)
  }

  /**
   * Emits the Failure before touching the cache, so subscribers are told even when no entry
   * exists; in that case nothing is removed or tracked. The progress that gets tracked is the
   * value cached before removal.
   */
  private suspend fun onEditionDownloadFailure(
      editionId: String,
      errorInfo: ErrorInfo? = null,
      editionError: EditionZipDownloadError,
      trackError: Boolean = true,
  ) {
    _editionZipDownloadEvent.emit(
        EditionZipDownloadEvent.Failure(
          EditionDownloadErrorState(
                editionId = editionId,
                error = editionError)))

    val failedEdition = cacheManager.getEdition(editionId) ?: return

    val failedEditionOrigin = failedEdition.origins.firstOrNull() ?: ""
    cacheManager.removeEdition(editionId, failedEditionOrigin)

    // Track download event - error
    if (trackError) {
      trackDownloadError(failedEdition, errorInfo)
    }
  }

  /**
   * Handles progress in its own coroutine so the collector is not held up. Separate launches on
   * Dispatchers.IO do not guarantee that updates for one edition are handled in arrival order.
   */
  internal fun onProgress(fileDownloadEvent: FileDownloadEvent.ProgressChanged) {
    coroutineScope.launch { handleProgressChanged(fileDownloadEvent, this@EditionZipDownloaderImpl) }
  }

  /**
   * Emits the edition's current state as an event. An id still in metadata preparation first gets
   * Queued, and then also Unavailable when no cache entry exists. Failed is the only state that
   * falls through: it emits Failure and then removes the entry under its first origin, so a second
   * query for that edition reports Unavailable.
   */
  internal suspend fun queryEditionZipStatus(editionId: String) {
    if (listDownloadRequestInMetadataPreparation.contains(editionId)) {
      _editionZipDownloadEvent.emit(EditionZipDownloadEvent.Queued(editionId))
    }

    val edition = cacheManager.getEdition(editionId)
    if (edition == null) {
      _editionZipDownloadEvent.emit(EditionZipDownloadEvent.Unavailable(editionId))
      return
    } else {
      // emit main downloadState for this edition
      when (edition.downloadState) {
        is DownloadState.Failed -> {
          _editionZipDownloadEvent.emit(
              EditionZipDownloadEvent
                  .Failure(
                      error = EditionDownloadErrorState(
                          editionId = editionId,
                          error = EditionZipDownloadError.EditionError("Db entry says download has failed.")
                      )
                  )
          )
        }
        is DownloadState.Queued -> {
          _editionZipDownloadEvent.emit(EditionZipDownloadEvent.Queued(editionId))
          return
        }
        is DownloadState.Started,
        is DownloadState.Unzipping -> {
          _editionZipDownloadEvent.emit(
              EditionZipDownloadEvent.ProgressChanged(
                  progress =
                  EditionZipDownloadProgress(editionId = editionId, progress = edition.progress)))
          return
        }
        is DownloadState.Cancelled -> {
          _editionZipDownloadEvent.emit(EditionZipDownloadEvent.Unavailable(editionId))
          return
        }
        is DownloadState.Finished -> {
          _editionZipDownloadEvent.emit(EditionZipDownloadEvent.Completed(editionId))
          return
        }
        else -> {
          // Any other DownloadState emits nothing.
          return
        }
      }

      // Clean up the failed download
      val failedEdition = cacheManager.getEdition(editionId) ?: return

      val failedEditionOrigin = failedEdition.origins.firstOrNull() ?: ""
      cacheManager.removeEdition(editionId, failedEditionOrigin)
    }
  }

  /**
   * Removes every queued request with this edition id; an id that is not queued leaves the queue
   * unchanged. Requests already polled and started are not affected.
   */
  internal fun removeEditionRequestFromQueue(editionId: String) {
    val editionRequest =
        object {
          fun invoke(editionDownloadRequest: EditionZipDownloadRequest): Boolean {
            return editionDownloadRequest.edition.id == editionId
          }
        }
    downloadRequestsQueue.removeIf { editionRequest.invoke(it) }
  }

  /**
   * Schedules one expedited download worker per edition under its unique name, and falls back to
   * non-expedited work when the expedited quota is used up. REPLACE cancels any pending or running
   * worker for the same edition. The queue worker, built without its own enqueue, is chained after
   * the download worker and runs only once that worker succeeds.
   */
  private fun startBatchDownload(
      requests: List<FileDownloadRequest>,
      origin: String,
  ) {
    // The edition id comes from the first file request, so an empty list produces an empty id and
    // the worker name derived from it.
    val editionId = requests.firstOrNull()?.editionId ?: ""

    val workName = EditionDownloadWorker.getWorkerUniqueName(editionId)

    val request =
        OneTimeWorkRequestBuilder<EditionDownloadWorker>()
            .addTag(DOWNLOAD_WORK_TAG)
            .setInputData(EditionDownloadWorker.buildWorkerInputData(requests, origin))
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()

    workerManager
        .beginUniqueWork(
            workName,
            ExistingWorkPolicy.REPLACE,
            request,
        )
        .then(enqueueQueueWorker(true))
        .enqueue()
  }

  /**
   * Removes every /content/ occurrence from the id and appends -audio.zip. Example: /content/abc
   * becomes abc-audio.zip under the mobile assets path.
   */
  private fun toAudioZipUrl(editionId: String): String {
    return "https://publisher.example/mobile-assets/${editionId.replace("/content/", "")}-audio.zip"
  }

  /**
   * Uses the same path with the suffix -mobile-images.zip, which ends in the -images.zip that
   * unzip searches for.
   */
  private fun toMobileImagesZipUrl(editionId: String): String {
    return "https://publisher.example/mobile-assets/${editionId.replace("/content/", "")}-mobile-images.zip"
  }

  @VisibleForTesting
  internal fun trackDownloadCancelled(edition: EditionDownload) {
    analyticsRepository.sendEvent(
        DownloadEvents.NativeDownloadEditionCancelled(
            editionId = edition.id,
            downloadMethod = "zip",
            downloadTrigger = downloadMethod,
            downloadTask = downloadTask,
            progress = edition.progress,
        )
    )

    // Stop performance trace
    performanceRepository.stopTrace(
        DownloadTraces.NativeDownloadEditionCancelled(
            "NativeDownloadEdition",
            edition = edition.id,
            downloadMethod = "zip",
            downloadTrigger = downloadMethod,
            downloadTask = downloadTask,
        )
    )
  }

  /**
   * Sends the completed event and stops the NativeDownloadEdition trace using the current trigger
   * and task labels.
   */
  private fun trackDownloadCompleted(editionId: String) {
    analyticsRepository.sendEvent(
        DownloadEvents.NativeDownloadEditionCompleted(
            editionId = editionId,
            downloadMethod = "zip",
            downloadTrigger = downloadMethod,
            downloadTask = downloadTask,
        )
    )

    // Stop performance trace
    performanceRepository.stopTrace(
        DownloadTraces.NativeDownloadEditionCompleted(
            "NativeDownloadEdition",
            edition = editionId,
            downloadMethod = "zip",
            downloadTrigger = downloadMethod,
            downloadTask = downloadTask,
        )
    )
  }

  @VisibleForTesting
  internal fun trackDownloadDeleted(editionId: String) {
    analyticsRepository.sendEvent(
        DownloadEvents.NativeDownloadEditionDeleted(
            editionId = editionId,
            downloadMethod = "zip",
            downloadTrigger = "user_action",
        )
    )
  }

  /**
   * Sends an error event with the edition's last cached progress, using an empty message when
   * errorInfo is null. It then stops the trace with the exception, which may be null.
   */
  private fun trackDownloadError(edition: EditionDownload, errorInfo: ErrorInfo?) {
    analyticsRepository.sendEvent(
        DownloadEvents.NativeDownloadEditionError(
            editionId = edition.id,
            downloadMethod = "zip",
            downloadTrigger = downloadMethod,
            downloadTask = downloadTask,
            progress = edition.progress,
            errorMessage = errorInfo?.message ?: "",
        )
    )

    // Stop performance trace
    performanceRepository.stopTrace(
        DownloadTraces.NativeDownloadEditionError(
            "NativeDownloadEdition",
            edition = edition.id,
            downloadMethod = "zip",
            downloadTrigger = downloadMethod,
            downloadTask = downloadTask,
            exception = errorInfo?.exception,
        )
    )
  }

  @VisibleForTesting
  internal fun trackDownloadQueued(editionId: String) {
    analyticsRepository.sendEvent(
        DownloadEvents.NativeDownloadEditionQueued(
            editionId = editionId,
            downloadMethod = "zip",
            downloadTrigger = downloadMethod,
            downloadTask = downloadTask,
        )
    )
  }

  /**
   * Marks in analytics that the edition's files arrived, just before unzipping begins.
   */
  private fun trackDownloadReceived(editionId: String) {
    analyticsRepository.sendEvent(
        DownloadEvents.NativeDownloadEditionReceived(
            editionId = editionId,
            downloadMethod = "zip",
            downloadTrigger = downloadMethod,
            downloadTask = downloadTask,
        )
    )
  }

  @VisibleForTesting
  internal fun trackDownloadStarted(editionId: String) {
    analyticsRepository.sendEvent(
        DownloadEvents.NativeDownloadEditionStarted(
            editionId = editionId,
            downloadMethod = "zip",
            downloadTrigger = downloadMethod,
            downloadTask = downloadTask,
        )
    )

    // Start performance trace
    performanceRepository.startTrace(
        DownloadTraces.NativeDownloadEditionStarted(
            "NativeDownloadEdition",
        )
    )
  }

  private fun trackDownloadUnzipped(editionId: String) {
    analyticsRepository.sendEvent(
        DownloadEvents.NativeDownloadEditionUnzipped(
            editionId = editionId,
            downloadMethod = "zip",
            downloadTrigger = downloadMethod,
            downloadTask = downloadTask,
        )
    )
  }

  /**
   * Closes the unzip trace opened by trackUnzipStarted when both archives extract.
   */
  private fun trackUnzipCompleted() {
    // Stop performance trace
    performanceRepository.stopTrace(
        DownloadTraces.NativeDownloadEditionUnzipCompleted(
            "NativeDownloadEdition",
        )
    )
  }

  /**
   * Closes the unzip trace on failure and attaches the exception when one is present.
   */
  private fun trackUnzipError(errorInfo: ErrorInfo?) {
    // Stop performance trace
    performanceRepository.stopTrace(
        DownloadTraces.NativeDownloadEditionUnzipError(
            "NativeDownloadEdition",
            errorInfo?.exception,
        )
    )
  }

  /**
   * Opens the unzip trace; the success and error branches of unzip each close it.
   */
  private fun trackUnzipStarted() {
    // Start performance trace
    performanceRepository.startTrace(
        DownloadTraces.NativeDownloadEditionUnzipStarted(
            "NativeDownloadEdition",
        )
    )
  }

  /**
   * Unzips the audio archive and then the images archive, marking every extracted path Finished in
   * the cache. The edition is set to Unzipping first and to Finished only after both succeed,
   * followed by the Completed event, analytics and the download limit check. A missing archive, or
   * any exception, lands in the catch, which reports the failure (removing the cache entry) and
   * closes the unzip trace.
   */
  private suspend fun unzip(edition: EditionDownload, files: List<FileDownload>) {
    try {
      trackUnzipStarted()

      // Files are picked by id suffix, and find takes the first match when several files end the
      // same way.
      val audioFile = files.find { it.id.endsWith("-audio.zip") }
      val imagesFile = files.find { it.id.endsWith("-images.zip") }

      cacheManager.updateEditionDownloadState(edition.id, DownloadState.Unzipping)

      audioFile?.let {
        fileUnzipper.unzip(java.io.File(it.path)).forEach { path ->
          cacheManager.updateFileBasedOnPath(path, DownloadState.Finished)
        }
      } ?: run { throw Exception("AN-DWF-UNZ :: Failed to unzip audio file: $edition") }

      imagesFile?.let {
        fileUnzipper.unzip(java.io.File(it.path)).forEach { path ->
          cacheManager.updateFileBasedOnPath(path, DownloadState.Finished)
        }
      } ?: run { throw Exception("AN-DWF-UNZ :: Failed to unzip images file: $edition") }

      trackDownloadUnzipped(edition.id)
      trackUnzipCompleted()

      cacheManager.updateEditionDownloadState(edition.id, DownloadState.Finished)
      _editionZipDownloadEvent.emit(EditionZipDownloadEvent.Completed(edition.id))

      // Track download event - completed
      trackDownloadCompleted(edition.id)

      // Runs inside the try, so an exception from the limit check after Completed was emitted
      // still goes through the failure path and removes the cache entry.
      editionZipDownloadLimit.checkEditionDownloadLimit()
    } catch (ex: Exception) {
      val errorInfo = ErrorInfo(
          code = "AN-DWF-UNZ",
          message = ex.message,
          exception = ex,
      )
      onEditionDownloadFailure(
          editionId = edition.id,
          errorInfo = errorInfo,
          editionError = EditionZipDownloadError.EditionError(ex.message ?: ""))

      // Track download event - error
      trackUnzipError(errorInfo)
    }
  }

  /**
   * Launches a background check that starts a download only if the edition is neither Finished in
   * the cache nor active as a job or worker. While an earlier check is still running, the call
   * returns at once and this request is dropped. Exceptions from the check or from
   * downloadEditions are swallowed.
   */
  override fun checkAndDownloadEdition(
      editionId: String,
      origin: String,
      downloadMethod: String,
      downloadTask: String,
  ) {
    if (downloadEditionCheckerJob != null && downloadEditionCheckerJob?.isActive == true) {
      return
    }

    downloadEditionCheckerJob =
        coroutineScope.launch {
          try {
            if (isDownloadCompleted(editionId) || isDownloadInProgress(editionId)) {
              return@launch
            }

            // start downloading the edition
            downloadEditions(listOf(editionId), listOf(origin), downloadMethod, downloadTask)
          } catch (ex: Exception) {
            // The check is best effort; failures are ignored
          }
        }
  }

  /**
   * Starts at most one queued request per call, and only if the active download workers plus the
   * new one stay within the remote concurrency limit. A limit of zero or less falls back to 4.
   * Example: with limit 4 and 3 active workers, 3 + 1 = 4 passes; with 4 active, 5 exceeds it and
   * the call returns. An empty queue makes poll return null, so nothing starts.
   */
  override suspend fun checkAndProcessNextDownloadRequest() {
    val workerInfos: List<WorkInfo> =
        workerManager.getWorkInfosByTag(DOWNLOAD_WORK_TAG).await()

    // Get active download worker
    val activeDownloadWorkerInfos = getActiveDownloadWorkerInfos()

    val maxParallelDownloadEditions =
        remoteConfigurationService.getEditionDownloadConcurrentLimit().let {
          if (it > 0) {
            it
          } else {
            4L
          }
        }

    if (activeDownloadWorkerInfos.size + 1 > maxParallelDownloadEditions) {
      return
    }

    downloadRequestsQueue
        .poll()
        ?.also { request ->
          downloadEdition(request)
        }
  }

  /**
   * Treats Queued or Started editions with no active job or worker as stale. For each of their
   * origins, it deletes their files through the file downloader and removes the cache entry. A
   * null cache result ends early, and any exception stops the loop, leaving the remaining editions
   * untouched.
   */
  override suspend fun cleanupStallEditionDownloads() {
    try {
      val staleDownloads =
          cacheManager.getEditions(listOf(DownloadState.Queued, DownloadState.Started))
              ?: return

      val filteredDownloads = staleDownloads.filterNot { isDownloadInProgress(it.id) }

      if (filteredDownloads.isEmpty()) return

      filteredDownloads.forEach { download ->
        download.origins.forEach { origin ->
          val filesToBeDeleted = cacheManager.getFilesForEdition(download.id)

          filesToBeDeleted.forEach { fileDownloader.deleteDownload(it.id, origin) }
          cacheManager.removeEdition(download.id, origin)
        }
      }
    } catch (ex: Exception) {
      // Cleanup is best effort; failures are ignored
    }
  }

  /**
   * Delete and stop both go through internalDeleteEdition and differ only in the action passed to
   * the stop job.
   */
  override fun deleteEdition(editionId: String, origin: String) {
    internalDeleteEdition(editionId, origin, "user_action_delete")
  }

  override fun downloadEdition(
      editionId: String,
      origins: List<String>,
      downloadMethod: String,
      downloadTask: String,
  ) {
    downloadEditions(listOf(editionId), origins, downloadMethod, downloadTask)
  }

  /**
   * Returns at once. The work runs on coroutineScope, so callers cannot await it, and any
   * exception goes to the empty handler.
   */
  fun downloadEditions(
      editionIds: List<String>,
      origins: List<String>,
      downloadMethod: String,
      downloadTask: String,
  ) {
    coroutineScope.launch {
      runDownloadEditions(editionIds, this@EditionZipDownloaderImpl, downloadMethod, downloadTask, origins)
    }
  }

  /**
   * Mirrors cleanupStallEditionDownloads by keeping the Queued or Started editions that do have an
   * active job or worker. Each cached file is converted once per origin, so an edition with two
   * origins contributes its ids twice. An exception ends collection, and the partial list is
   * returned.
   */
  override suspend fun getActiveEditionDownloadRequestWrappers(): List<String> {
    val downloadRequests = mutableListOf<String>()

    try {
      val staleDownloads =
          cacheManager.getEditions(listOf(DownloadState.Queued, DownloadState.Started))
              ?: return downloadRequests

      val filteredDownloads = staleDownloads.filter { isDownloadInProgress(it.id) }

      if (filteredDownloads.isEmpty()) return downloadRequests

      filteredDownloads.forEach { download ->
        download.origins.forEach { origin ->
          val requestIds =
              cacheManager.getFilesForEdition(download.id).map {
                downloadRequestConverter.fileDownloadToDownloadRequestWrapper(it).request.id
              }
          downloadRequests.addAll(requestIds)
        }
      }
    } catch (ex: Exception) {
      // Return whatever was collected before the failure
    }

    return downloadRequests
  }

  /**
   * Exposes the backing flow to callers as read-only.
   */
  override val editionZipDownloadEvent: SharedFlow<EditionZipDownloadEvent>
    get() = _editionZipDownloadEvent

  /**
   * Handles the end of an edition's file downloads. An error reason becomes a code, a message and
   * a synthetic exception (InvalidUrl gives AN-DWF-IDU :: Invalid download URL.) and is reported
   * as a failure. Without an error, the cached edition and its files are loaded and unzipped; if
   * the edition is no longer cached, nothing happens.
   */
  override suspend fun proceedEditionDownloadCompletion(
      editionId: String,
      errorReason: FileDownloadErrorState?,
  ) {
    if (errorReason != null) {
      val errorCode = getDownloadErrorCode(errorReason.error)
      val errorMessage = getDownloadErrorMessage(errorReason.error)
      val errorInfo =
          ErrorInfo(
              code = errorCode,
              message = errorMessage,
              exception = Exception("$errorCode :: $errorMessage"),
          )
      onEditionDownloadFailure(
          editionId = editionId,
          errorInfo = errorInfo,
          editionError = EditionZipDownloadError.EditionError(errorMessage))
    } else {
      val edition = cacheManager.getEdition(editionId) ?: return
      val files = cacheManager.getFilesForEdition(editionId)

      trackDownloadReceived(editionId)

      unzip(edition, files)
    }
  }

  /**
   * Runs the query in a new coroutine, passing this instance, and returns before any event is
   * emitted.
   */
  override fun queryEditionDownload(
      editionId: String,
      origin: String,
  ) {
    coroutineScope.launch { runQueryEditionDownload(editionId, this@EditionZipDownloaderImpl) }
  }

  override fun stopDownload(editionId: String, origin: String) {
    internalDeleteEdition(editionId, origin, "user_action_stop")
  }

  /**
   * The queue tag and queue unique name are the same string. All download workers share
   * DOWNLOAD_WORK_TAG, and each gets its own unique name from EditionDownloadWorker.
   */
  companion object {
    private const val QUEUE_WORK_TAG = "edition-download-queue-worker"
    private const val QUEUE_WORK_NAME = "edition-download-queue-worker"
    private const val DOWNLOAD_WORK_TAG = "edition-download-worker"
  }
}

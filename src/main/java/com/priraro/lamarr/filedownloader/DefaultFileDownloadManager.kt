/*
 * Queues download requests in a persisted list, hands them to the Android DownloadManager in
 * batches, and passes progress, completion and failure events on to registered listeners.
 * enqueueRequests stores entries as Queued and calls refillQueue, which starts a new batch only
 * while inProgressRequests is empty and records each enqueued task id in the stored entry. The
 * finish and failure callbacks remove the DownloadManager task, store the final state and drop the
 * entry from inProgressRequests. Once checkAndRefillInProgressRequestsToQueue is collecting, each
 * empty emission triggers the next refill. The status observer is started before enqueuing and
 * stopped when no stored entry is still running.
 */
package com.priraro.lamarr.filedownloader

import android.app.Application
import android.app.DownloadManager
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import com.priraro.lamarr.core.preferences.PreferenceManager
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationServiceImpl
import com.priraro.lamarr.filedownloader.models.DownloadProgress
import com.priraro.lamarr.filedownloader.models.DownloadRequest
import com.priraro.lamarr.filedownloader.models.DownloadRequestWrapper
import com.priraro.lamarr.filedownloader.models.RequestState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription

class DefaultFileDownloadManager(
    private val application: Application,
    private val downloadManager: DownloadManager,
    private val coroutineScope: CoroutineScope,
    private val performanceService: PerformanceService,
    private val requestsQueue: PersistableListWrapper,
    private val observer: DownloadStatusObserver,
    private val remoteConfigurationService: RemoteConfigurationService,
    private val sharedPrefs: SharedPreferences
) : FileDownloadManager,
    FileDownloadManagerListener {

    /**
     * Listeners are only ever added and are notified in the order they were added, so a listener
     * added twice gets every event twice.
     */
    private val listeners: MutableList<FileDownloadManagerListener> = mutableListOf()

    // This batch size is used as a fallback value. If the remote config fetch is successful this
    // value will be replaced by the value from remote config.
    private var batchSize = 40

    /**
     * Holds the batch handed to DownloadManager, and refillQueue starts a new batch only while
     * this is empty. Because StateFlow drops a value equal to the current one, filtering out an id
     * that is not present causes no emission.
     */
    private val inProgressRequests = MutableStateFlow<List<DownloadRequestWrapper>>(emptyList())

    /**
     * The destination is the storageLocation path under the app's external "downloads" files
     * directory, and the system notification is hidden.
     */
    private fun assignDownloadRequest(request: DownloadRequest): DownloadManager.Request {
        val downloadRequest = DownloadManager.Request(Uri.parse(request.url))
        downloadRequest.setDestinationInExternalFilesDir(
            application.applicationContext,
            "downloads",
            request.storageLocation
        )
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        return downloadRequest
    }

    /**
     * Runs asynchronously and is not awaited, so a refill that runs before the fetch completes
     * uses the current batchSize. A failed fetch, or an exception from it or from the conversion,
     * leaves the value unchanged.
     */
    private fun fetchRemoteConfig() {
        coroutineScope.launch {
            val configFetchSuccessful = try {
                remoteConfigurationService.fetchConfiguration()
            } catch (e: Exception) {
                return@launch
            }

            try {
                if (configFetchSuccessful) {
                    batchSize = remoteConfigurationService.foregroundDownloadBatchSize.toInt()
                    remoteConfigurationService.foregroundDownloadBatchSize
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Null and empty give false, and "https" URLs pass because only the "http" prefix is checked.
     */
    private fun isHttpUrl(url: String?): Boolean {
        return url?.isNotEmpty() == true && url.startsWith("http")
    }

    /**
     * Queued and Started count as running, while Finished and Error do not.
     */
    private fun isRunning(state: RequestState): Boolean {
        return when (state) {
            is RequestState.Queued -> true
            is RequestState.Started -> true
            is RequestState.Finished -> false
            is RequestState.Error -> false
        }
    }

    /**
     * Picks stored Queued entries in list order, skipping ignored ids and non-http URLs, up to
     * batchSize. For example, with 100 eligible entries and batchSize 40, only the first 40 start.
     * Entries that fail isHttpUrl stay Queued and are never picked.
     */
    private fun refillQueue(shouldRestartBatchTraces: Boolean = true, ignoredRequestIds: List<String> = emptyList()) {
        // Do nothing if there are in progress requests still being processed
        if (inProgressRequests.value.isNotEmpty()) return

        val queuedRequests = requestsQueue.getAll()
            .filter {
                it.state == RequestState.Queued && !ignoredRequestIds.contains(it.request.id) && isHttpUrl(it.request.url)
            }
            .take(batchSize)

        // With nothing left to start, observing stops unless started downloads are still running.
        if (queuedRequests.isEmpty()) {
            // Only Started entries keep observing alive here, because no Queued entry passed the
            // filter.
            if (requestsQueue.getAll().none { it.state is RequestState.Started }) {
                observer.stopObserving()
            }
            return
        }

        // Start observing the download state before we send any enqueue any download requests
        observer.startObserving()

        // An enqueue that throws fails only its own request; the requests that were enqueued are
        // still tracked as in progress.
        try {
            // Update the in progress requests
            inProgressRequests.value = queuedRequests.mapNotNull { queuedRequest ->
                try {
                    // The task id is stored before onRequestStarted runs, so the copy made in
                    // updateRequestState keeps it. If a later step throws, onRequestFailed can
                    // still find that id and remove the task.
                    val downloadRequest: DownloadManager.Request = assignDownloadRequest(queuedRequest.request)

                    val downloadTaskId: Long = downloadManager.enqueue(downloadRequest)

                    // Updating the queue to persist the task Id
                    requestsQueue.updateRequest(
                        queuedRequest
                            .copy(downloadTaskId = downloadTaskId)
                    )

                    onRequestStarted(queuedRequest.request)

                    // The returned entry mirrors the stored Started state with zero progress and
                    // becomes part of the new batch.
                    queuedRequest
                        .copy(
                            state = RequestState.Started(
                                DownloadProgress(0, 0)
                            ),
                            downloadTaskId = downloadTaskId
                        )
                } catch (e: Exception) {
                    // Returning null leaves this request out of the new batch while the rest of
                    // the batch is still assigned.
                    onRequestFailed(queuedRequest.request, FileDownloadError.Unknown)
                    null
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stops observing only when no stored entry is Queued or Started. An empty list also stops it,
     * while a single Queued entry keeps it running.
     */
    private fun stopObservingDownloadStateIfNeeded() {
        val requestsInProgress = requestsQueue.getAll()

        if (requestsInProgress.isNotEmpty()) {
            requestsInProgress.forEach { request ->
                if (isRunning(request.state)) {
                    return
                }
            }
            observer.stopObserving()
        } else {
            // No requests in queue.
            observer.stopObserving()
        }
    }

    /**
     * The timestamp is written to shared preferences asynchronously on coroutineScope under the
     * key "last_mmkv_update".
     */
    private fun updateLastMmkvUpdateTimestamp() {
        coroutineScope.launch {
            sharedPrefs?.edit {
                putLong("last_mmkv_update", System.currentTimeMillis())
            }
        }
    }

    /**
     * An id that is not stored is ignored. The stored downloadTaskId is kept while the request and
     * state are replaced.
     */
    private fun updateRequestState(request: DownloadRequest, newState: RequestState) {
        val queuedRequest = requestsQueue.getRequest(request.id)

        if (queuedRequest != null) {
            requestsQueue.updateRequest(
                queuedRequest.copy(
                    request = request,
                    state = newState
                )
            )
        }
    }

    /**
     * A read-only view of the current batch, which empties as its downloads finish, fail or are
     * removed.
     */
    fun getActiveRequests(): StateFlow<List<DownloadRequestWrapper>> {
        return inProgressRequests.asStateFlow()
    }

    override fun addListener(listener: FileDownloadManagerListener) {
        listeners.add(listener)
    }

    /*
     * Adds queued requests to the downloader
     *
     * @param downloadRequests requests to be enqueue
     */
    override fun enqueueRequests(downloadRequests: List<DownloadRequest>) {
        // Every request is stored as Queued with no task id yet.
        for (request in downloadRequests) {
            requestsQueue.addRequest(
                DownloadRequestWrapper(
                    request,
                    RequestState.Queued,
                    null
                )
            )
        }

        // Always need to observe the download state when the user requests assets to be queued
        observer.startObserving()
        // Listeners hear onRequestsQueued before any onRequestStarted for these requests. If a
        // batch is already running, refillQueue does nothing and the new entries wait.
        onRequestsQueued(downloadRequests)
        refillQueue(false)

        // An empty list still starts observing and attempts a refill, but it does not touch the
        // timestamp.
        if (downloadRequests.isNotEmpty()) {
            updateLastMmkvUpdateTimestamp()
        }
    }

    /**
     * Removes requests from the downloader, notifying onRequestsCancelled to relevant listeners.
     *
     * @param downloadRequests requests to be cancelled
     */
    override fun removeRequests(downloadRequests: List<DownloadRequest>) {
        // Listeners are told about the cancellation before the entries leave the stored list.
        onRequestsCancelled(downloadRequests)

        val requestIds = downloadRequests.map { it.id }

        // Clear out the matching inProgressRequests
        val removedRequests = requestsQueue.removeRequests(requestIds)
        removedRequests.forEach {
            val file = File(it.request.storageLocation)

            // Delete the file if present on the device
            if (file.exists()) {
                file.delete()
            }

            // Remove the download from the DownloadManager if it's in there.
            it.downloadTaskId?.let { taskId ->
                downloadManager.remove(taskId)
            }

            // Removing the last entry of the batch empties the flow, which lets an active
            // collector start the next batch.
            inProgressRequests.value = inProgressRequests.value.filterNot { request ->
                request.request.id == it.request.id
            }
        }

        stopObservingDownloadStateIfNeeded()

        // The timestamp is skipped for an empty list, though observing may still be stopped.
        if (downloadRequests.isNotEmpty()) {
            updateLastMmkvUpdateTimestamp()
        }
    }

    /**
     * On subscription, emits the already started requests that are not ignored, and refills the
     * queue whenever no requests are in progress.
     */
    override fun checkAndRefillInProgressRequestsToQueue(ignoreRequestIds: List<String>) {
        // Each call launches another collector on coroutineScope, so calling this twice makes two
        // collectors refill on every empty emission.
        inProgressRequests
            .onSubscription {
                fetchRemoteConfig()
                // The first emission is the stored Started entries rather than inProgressRequests.
                // If none remain after filtering, that emission is empty and triggers an immediate
                // refill.
                val inProgressQueuedRequests = requestsQueue.getAll()
                    .filter { queuedRequest ->
                        queuedRequest.state is RequestState.Started && !ignoreRequestIds.contains(queuedRequest.request.id)
                    }

                if (inProgressQueuedRequests.isNotEmpty()) {
                    observer.startObserving()
                }

                emit(inProgressQueuedRequests)
            }
            .onEach {
                if (it.isEmpty()) {
                    refillQueue(ignoredRequestIds = ignoreRequestIds)
                }
            }
            .launchIn(coroutineScope)
    }

    /**
     * Returns null when the request's id is not stored.
     */
    override fun getState(request: DownloadRequest): RequestState? {
        return requestsQueue.getRequest(request.id)?.state
    }

    override fun onDownloadProgress(request: DownloadRequest, progress: DownloadProgress) {
        // The progress is stored before listeners see it, so getState inside a listener already
        // returns the new progress.
        updateRequestState(request, RequestState.Started(progress))

        for (listener in listeners) {
            listener.onDownloadProgress(request, progress)
        }
    }

    override fun onRequestFailed(
        request: DownloadRequest,
        error: FileDownloadError
    ) {
        // The task id is read before the state changes, and the task is removed from
        // DownloadManager only if one was recorded.
        val queuedRequest = requestsQueue.getRequest(request.id)
        queuedRequest?.downloadTaskId?.let {
            downloadManager.remove(it)
        }

        updateRequestState(request, RequestState.Error)

        for (listener in listeners) {
            listener.onRequestFailed(request, error)
        }

        // Dropping the request may empty the batch, which leads to the next refill through the
        // collector.
        inProgressRequests.value = inProgressRequests.value.filterNot { it.request.id == request.id }
    }

    override fun onRequestFinished(request: DownloadRequest) {
        val queuedRequest = requestsQueue.getRequest(request.id)
        queuedRequest?.downloadTaskId?.let {
            downloadManager.remove(it)
        }

        updateRequestState(request, RequestState.Finished)

        for (listener in listeners) {
            listener.onRequestFinished(request)
        }

        inProgressRequests.value = inProgressRequests.value.filterNot { it.request.id == request.id }
    }

    override fun onRequestStarted(request: DownloadRequest) {
        val recentProgress = DownloadProgress(0, 0)
        // Every start resets the stored progress to zero.
        updateRequestState(request, RequestState.Started(recentProgress))

        for (listener in listeners) {
            listener.onRequestStarted(request)
        }
    }

    override fun onRequestsCancelled(requests: List<DownloadRequest>) {
        for (listener in listeners) {
            listener.onRequestsCancelled(requests)
        }
    }

    override fun onRequestsQueued(requests: List<DownloadRequest>) {
        for (listener in listeners) {
            listener.onRequestsQueued(requests)
        }
    }

    companion object {
        /**
         * The single instance set by initialise; getInstance returns null until then.
         */
        private var instance: FileDownloadManager? = null

        fun getInstance(): FileDownloadManager? = instance

        fun initialise(
            application: Application,
            scope: CoroutineScope,
            performanceService: PerformanceService,
            requestsQueue: PersistableListWrapper,
            preferenceManager: PreferenceManager,
            sharedPrefs: SharedPreferences
        ) {
            // A second call throws, so the instance, its scope and its observer are created only
            // once.
            if (instance != null) {
                throw IllegalStateException("FileDownloadManager already initialised")
            }

            val downloadManager = application.getSystemService(DownloadManager::class.java)
            instance = DefaultFileDownloadManager(
                application = application,
                downloadManager = downloadManager,
                coroutineScope = scope,
                performanceService = performanceService,
                requestsQueue = requestsQueue,
                observer = DefaultDownloadStatusObserver(application),
                remoteConfigurationService = RemoteConfigurationServiceImpl(preferenceManager),
                sharedPrefs = sharedPrefs
            )
        }
    }
}

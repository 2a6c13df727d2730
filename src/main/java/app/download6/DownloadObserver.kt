/*
 * Runs a polling loop that hands each tracked download request to a processor chosen by its state
 * and reconciles pending file groups, stopping when no work is left or when only idle work remains
 * past a timeout. runObserver allows one run at a time through isRunning, re-reads both
 * collections from DownloadManager2 every 500 ms, and refreshes the shared fileSizes map at most
 * once per second before processing. After each pass, shouldSleep decides whether to stop, and
 * scheduleBackoffWakeUp then enqueues a delayed, network-constrained wake-up job.
 * processRemoveRequests is a separate entry point that drains cancel and remove requests from the
 * database, but only while the loop is not running.
 */
package app.download6

import analytics4.AnalyticsRepository
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import app.ads.error.ErrorEvent
import sdk.error.SdkBaseException as ApiErrorException
import app.articles2.AliasErrorAction
import app.bridge.EpaperEventTracker
import app.download.error.DownloadException
import app.download.queue.QueueGate
import app.download2.DownloadRouter
import app.download4.DownloadRequestInfo
import app.error3.ApiErrorCode
import app.error3.DownloadErrorCode
import app.error.ContentType as ErrorSource
import app.logging4.SubscriberRegistry
import app.network9.RetryScheduler
import app.remoteconfig2.RemoteConfigSource
import app.task2.DownloadReason
import app.task2.DownloadState
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.download.worker.DownloadBackoffWakeUpWorker
import java.util.LinkedList
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class DownloadObserver @Inject constructor(
    private val fileDownloaderRepository: DownloadRouter,
    private val liskovDownloadManager: DownloadManager2,
    private val downloadTaskProcessors: EpaperEventTracker,
    private val analyticsRepository: AnalyticsRepository,
    private val configRepository: RemoteConfigSource,
    private val downloadLogger: DownloadLogger,
    private val toQueueRetryPolicy: RetryScheduler,
    private val observerScheduler: QueueGate
) {
    /**
     * Cleared and refilled by refreshFileSizes, then handed to every processor. It is a plain
     * HashMap, and in the shown code it is only touched sequentially inside the loop.
     */
    private val fileSizes = hashMapOf<String, Long>()
    /**
     * Refers to the same map object as fileSizes, so processors see each refresh without the map
     * being passed around again.
     */
    private val sharedFileSizes: HashMap<String, Long> = fileSizes


    /**
     * Volatile so that processRemoveRequests, which reads it without locking, sees the value set
     * in runObserver's synchronized block and cleared in its finally block.
     */
    @Volatile
    private var isRunning = false
    /**
     * Starts at 0, so the first loop pass always triggers refreshFileSizes.
     */
    private var lastRunMillis = 0L

    /**
     * -1 means no idle streak is being timed; any other value is the wall-clock start of the
     * current waiting-only streak.
     */
    private var idleSinceMillis = -1L

    /**
     * Returns the idle timeout in milliseconds. With AUTO_STOP_DOWNLOAD_WORKER on and idleMinutes
     * 5 it returns 300000. A null snapshot or an idleMinutes of null, 0 or -1 falls back to 1
     * minute (60000), as does the flag being off.
     */
    private suspend fun prepareNapParams(): Long {
        val maxIdleMinutes =
            if (configRepository.isEnabled(RemoteConfigKey.AUTO_STOP_DOWNLOAD_WORKER)) {
                val config = configRepository.fetchSnapshot()
                val napValue = config?.idleMinutes
                if (napValue == -1L || napValue == 0L || napValue == null) 1L else napValue
            } else {
                1L
            }
        return TimeUnit.MINUTES.toMillis(maxIdleMinutes)

    }

    /**
     * An empty list returns false even though all() alone would return true. Otherwise every
     * request must be waiting for wifi, paused, update-paused, or TO_QUEUE with its retry
     * currently blocked.
     */
    fun isIdleOnlyWork(downloadRequests: CopyOnWriteArrayList<DownloadRequestInfo>): Boolean {
        return downloadRequests.isNotEmpty() && downloadRequests.all {
            val entity = it.downloadRequestEntity
            when {
                entity.state == DownloadState.QUEUED && entity.reason == DownloadReason.QUEUED_WAITING_FOR_WIFI -> true
                entity.state == DownloadState.PAUSED -> true
                entity.state == DownloadState.UPDATE_PAUSED -> true
                entity.state == DownloadState.TO_QUEUE && toQueueRetryPolicy.isRetryBlocked(it) -> true
                else -> false
            }
        }
    }

    private fun shouldSleep(
        sleepLocal: Boolean,
        maxIdleMillis: Long,
        pendingNetworkAssign: Boolean,
        snapshot: CopyOnWriteArrayList<DownloadRequestInfo>,
    ): Boolean {
        // pendingNetworkAssign receives activeRequests.isNotEmpty(), so any pending file group
        // keeps the loop awake and resets the idle timer.
        val isIdle =
            !pendingNetworkAssign && snapshot.isNotEmpty() && isIdleOnlyWork(snapshot)
        if (isIdle) {
            val anyRetryBlocked = snapshot.any {
                it.downloadRequestEntity.state == DownloadState.TO_QUEUE &&
                        toQueueRetryPolicy.isRetryBlocked(it)
            }
            // One retry-blocked TO_QUEUE request ends the loop at once, without waiting for the
            // timeout; scheduleBackoffWakeUp then targets the earliest future retry time.
            if (anyRetryBlocked) {
                return true
            }
            // Only requests waiting for wifi or paused count toward the idle timeout
            val onlyWaiting = snapshot.all {
                val entity = it.downloadRequestEntity
                entity.state == DownloadState.QUEUED && entity.reason == DownloadReason.QUEUED_WAITING_FOR_WIFI ||
                        entity.state == DownloadState.PAUSED ||
                        entity.state == DownloadState.UPDATE_PAUSED
            }
            // The first qualifying call only starts the timer. With maxIdleMillis 60000 and a
            // start time t, a check at t+60500 returns true, while a check at exactly t+60000 does
            // not, because the comparison is strict.
            if (sleepLocal && onlyWaiting) {
                if (idleSinceMillis == -1L) {
                    idleSinceMillis = System.currentTimeMillis()
                } else if (System.currentTimeMillis() - idleSinceMillis > maxIdleMillis) {
                    return true
                }
            } else if (idleSinceMillis != -1L) {
                idleSinceMillis = -1L
            }
        } else if (idleSinceMillis != -1L) {
            idleSinceMillis = -1L
        }
        return false

    }

    suspend fun runObserver() {
        // The check and set happen under one lock, so a second concurrent caller logs and returns
        // immediately instead of starting a parallel loop.
        synchronized(this) {
            if (isRunning) {
                SubscriberRegistry.debug("Observer already running")
                return
            }
            isRunning = true
        }
        try {
            val sleepLocal: Boolean =
                configRepository.isEnabled(RemoteConfigKey.AUTO_STOP_DOWNLOAD_WORKER)
            val maxIdleMillis: Long = prepareNapParams()
            // Reset for each run so an idle streak from an earlier run cannot shorten this one.
            idleSinceMillis = -1L

            var activeRequests =  liskovDownloadManager.pendingReconcileRequestsAlias
            var snapshot =  liskovDownloadManager.listeners

            downloadLogger.info(
                null, "worker observer started [${snapshot.size}, ${activeRequests.size}]"
            )
            // The loop continues while either collection has entries and the coroutine has not
            // been cancelled.
            while ((snapshot.isNotEmpty() || activeRequests.isNotEmpty()) && coroutineContext.isActive) {
                // Throttles the state refresh to once per second. With the 500 ms delay plus
                // processing time, this happens roughly every second or third pass.
                if (System.currentTimeMillis() - lastRunMillis >= 1000L) {
                    refreshFileSizes(snapshot)
                }
                processRequests(snapshot)
                processFileGroups(activeRequests)
                // delay and yield are the loop's suspension points, where cancellation takes
                // effect between passes.
                delay(500)
                yield()
                // Both collections are re-read after the pause, so requests added during the pass
                // are seen by the sleep check and by the next pass.
                activeRequests =  liskovDownloadManager.pendingReconcileRequestsAlias
                snapshot =  liskovDownloadManager.listeners
                if (shouldSleep(
                        sleepLocal,
                        maxIdleMillis,
                        activeRequests.isNotEmpty(),
                        snapshot
                    )
                ) {
                    scheduleBackoffWakeUp(snapshot)
                    SubscriberRegistry.tag("worker-auto-sleep")
                    SubscriberRegistry.i("Download observer: its nap time")
                    break
                }
            }
            downloadLogger.info(null, "worker observer completed")
        } catch (e: CancellationException) {
            downloadLogger.info(e, "Observer canceled")
            throw e
        } catch (e: Exception) {
            downloadLogger.error(e, "Something wrong with observer")
            val error = ApiErrorException(ApiErrorCode.OBSERVER_UNEXPECTED_ERROR, cause = e)
            analyticsRepository.trackError(ErrorEvent(error.toAnalyticsError(ErrorSource.DOWNLOAD)))
            throw e
        } finally {
            // Runs on every exit, including the sleep break and errors, so a later call to
            // runObserver can start again.
            isRunning = false
        }
    }

    /**
     * Does nothing when no TO_QUEUE request exists. Example: with now=10000 and retry times 9000,
     * 25000 and 40000, the earliest future time is 25000, giving a delay of about 15000 ms.
     */
    private fun scheduleBackoffWakeUp(requests: CopyOnWriteArrayList<DownloadRequestInfo>) {
        val blockedRequests = requests.filter {
            it.downloadRequestEntity.state == DownloadState.TO_QUEUE
        }
        if (blockedRequests.isEmpty()) return
        val now = System.currentTimeMillis()
        val nextRetryTime = blockedRequests.map { toQueueRetryPolicy.getRetryAfter(it) }
            .filter { it > now }
            .minOrNull()

        // If no retry time is in the future, the delay falls back to 0 and is then raised to the
        // 1000 ms floor.
        val delay = (nextRetryTime?.minus(System.currentTimeMillis()) ?: 0L)
            .coerceAtLeast(1000L)

        val enqueuer = observerScheduler.workers.workEnqueuer
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // REPLACE under the fixed unique name means that only the most recently scheduled wake-up
        // stays pending.
        enqueuer.enqueue(
            DownloadBackoffWakeUpWorker::class.java,
            "download-backoff-wake-up-worker",
            null,
            ExistingWorkPolicy.REPLACE,
            constraints,
            delay
        )
    }

    /**
     * Returns true only when a processor exists for the request's state; processRequests ignores
     * this result. Failures are recorded against the entity instead of propagating: update-type
     * states go to markUpdateFailed, and all others go to handleDownloadResult.
     */
    private suspend fun processRequest(
        requestInfo: DownloadRequestInfo,
        fileSizes: HashMap<String, Long>,
    ): Boolean {
        val request = requestInfo.downloadRequestEntity
        try {
            SubscriberRegistry.debug("process queue ${request.state}")
            val processor = downloadTaskProcessors.getTaskProcessor(request.state)
            processor?.compute(requestInfo, fileSizes)
            return processor != null
        } catch (e: ApiErrorException) {
            if (liskovDownloadManager.updatableStates.contains(request.state)) {
                liskovDownloadManager.markUpdateFailed(request.entityId, e)
            } else
                liskovDownloadManager.handleDownloadResult(request.entityId, e)
            return false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            downloadLogger.error(
                e, "Failed while processing task's state. marking download state as Failed..."
            )
            // Unexpected errors are wrapped as INTERNAL_ERROR so they follow the same failure
            // paths as API errors.
            val downEXP = DownloadException(DownloadErrorCode.INTERNAL_ERROR, e)
            if (liskovDownloadManager.updatableStates.contains(request.state)) {
                liskovDownloadManager.markUpdateFailed(request.entityId, downEXP)
            } else
                liskovDownloadManager.handleDownloadResult(request.entityId, downEXP)
            return false
        }
    }


    private suspend fun processFileGroups(
        filesGroup: ConcurrentMap<String, List<Any>>,
    ) {

        // Groups are handled one after another on the IO dispatcher, each with an AliasErrorAction
        // built from its job id and files.
        filesGroup.forEach { (jobId, files) ->
            withContext(
                liskovDownloadManager.ioDispatcher,
                AliasErrorAction(
                    liskovDownloadManager, jobId, files
                )
            )
        }
    }

    private suspend fun processRequests(requests: List<DownloadRequestInfo>) {
        // Copying the requests into a queue lets processing drain a private list, independent of
        // later changes to the source collection.
        val requestInfos = LinkedList<DownloadRequestInfo>(requests)

        while (requestInfos.isNotEmpty()) {
            val request = requestInfos.poll()
            if (request != null) {
                processRequest(request, sharedFileSizes)
            }
        }
    }


    // Processes pending cancel/remove requests until none are left
    suspend fun processRemoveRequests() {
        // Skips the work entirely while the observer loop is running.
        if (isRunning)
            return
        val initialRequests = liskovDownloadManager.database.downloadRequestDao()
            .getDownloadRequestsByStates(listOf( DownloadState.TO_CANCEL, DownloadState.TO_REMOVE))

        if (initialRequests.isEmpty())
            return

        var requests =
            liskovDownloadManager.database.downloadRequestDao().getDownloadRequestsByStates(
                listOf( DownloadState.TO_CANCEL, DownloadState.TO_REMOVE)
            )

        while (true) {
            SubscriberRegistry.tag("DL")
            SubscriberRegistry.i("Process remove requests [${requests.size}]")
            processRequests(requests)
            // The emptiness check runs after processing, so every processed batch is followed by a
            // fresh query. The method returns only when a query finds no TO_CANCEL or TO_REMOVE
            // requests.
            if (requests.isEmpty()) {
                return
            } else {
                requests =
                    liskovDownloadManager.database.downloadRequestDao()
                        .getDownloadRequestsByStates(
                            listOf(
                                DownloadState.TO_CANCEL, DownloadState.TO_REMOVE
                            )
                        )
            }
        }
    }


    private suspend fun refreshFileSizes(requests: CopyOnWriteArrayList<DownloadRequestInfo>) {
        val fileIds = liskovDownloadManager.collectQueueRequests(requests)
        // The map is cleared and lastRunMillis is stamped before the fetches, so a failed fetch
        // still counts as a refresh for the throttle.
        fileSizes.clear()
        lastRunMillis = System.currentTimeMillis()
        // Negative ids are fetched with flag true and the rest with false. For ids [-3, 5, 7],
        // [-3] goes with true and [5, 7] with false.
        val (downloadWorkerIds, uploadWorkerIds) = fileIds.partition { it < 0 }
        if (uploadWorkerIds.isNotEmpty()) {
            fileSizes += fileDownloaderRepository.getTaskStates(uploadWorkerIds, false)
        }
        if (downloadWorkerIds.isNotEmpty()) {
            fileSizes += fileDownloaderRepository.getTaskStates(downloadWorkerIds, true)
        }
    }
}

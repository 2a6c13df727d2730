/*
 * Runs one of two suspend jobs as a coroutine body, picked by which public constructor is used.
 * The first builds a retry loop: it normalizes the path pieces, calls downloadFile, and publishes
 * either the result or the last error into the shared ItemsSource state. The second rewrites the
 * stored download request as TO_CANCEL, refreshes its status, tracks a cancellation event and then
 * notifies listeners once. Writes to the shared state happen under a lock on that state object and
 * are skipped once its completed flag is true.
 */
package app.podcast2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.task2.AdditionalDownloadRequestInfo
import app.task2.DownloadState
import app.task2.EditionType
import app.download4.DownloadRequestEntity
import kotlinx.coroutines.CoroutineScope
import service.DownloadManager

/**
 * Coroutine body with two modes: loading a composition with retries, or
 * marking a stored download request as cancelled.
 */
class DownloadRetryLoop private constructor(
    private val block: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        onRetry: suspend (Int, Throwable) -> Boolean,
        receiver: Context,
        contentInfo: PaywallDebugState,
        subDirectory: String?,
        applicationId: String?,
        targetPath: String,
        url: String?,
        completion: MutableState<ItemsSource>,
    ) : this({
        loadWithRetry(onRetry, receiver, contentInfo, subDirectory, applicationId, targetPath, url, completion)
    })

    constructor(
        id: String,
        manager: DownloadManager,
        additionalInfo: AdditionalDownloadRequestInfo?,
        contentType: EditionType,
    ) : this({
        cancelDownload(id, manager, additionalInfo, contentType)
    })

    /**
     * Runs the block captured by the chosen constructor; the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }

    private companion object {

        // Keeps loading until the state is filled or onRetry declines another attempt.
        suspend fun loadWithRetry(
            onRetry: suspend (Int, Throwable) -> Boolean,
            receiver: Context,
            contentInfo: PaywallDebugState,
            subDirectory: String?,
            applicationId: String?,
            targetPath: String,
            url: String?,
            completion: MutableState<ItemsSource>,
        ) {
            var failedCount = 0
            var lastError: Throwable? = null
            // The first attempt always runs while inserted is false, because failedCount is still
            // 0. After a failure, onRetry receives the count and the latest error, so after two
            // failures the call is onRetry(2, e2). lastError is non-null whenever failedCount is
            // above 0, because only the catch block raises the count.
            while (!completion.value.inserted.value && (failedCount == 0 || onRetry(failedCount, lastError!!))) {
                try {
                    // Directories end with '/', the extension starts with '.'
                    val directory = if (subDirectory != null && subDirectory.isNotBlank()) {
                        // For example "media" becomes "media/" and "media/" is left as is; a null
                        // or blank value becomes null.
                        if (subDirectory.endsWith('/')) subDirectory else "$subDirectory/"
                    } else {
                        null
                    }
                    val applicationDirectory = if (applicationId != null && applicationId.isNotBlank()) {
                        if (applicationId.endsWith('/')) applicationId else "$applicationId/"
                    } else {
                        null
                    }
                    // For example "mp3" becomes ".mp3" and ".mp3" is unchanged; a blank string is
                    // passed through untouched.
                    val extension = if (targetPath.isNotBlank() && !targetPath.startsWith(".")) {
                        ".$targetPath"
                    } else {
                        targetPath
                    }
                    val composition = downloadFile(receiver, contentInfo, directory, applicationDirectory, extension, url)
                    val state = completion.value
                    // The lock and the completed check make this write and the deferred completion
                    // happen at most once, even if other code completes the state.
                    synchronized(state) {
                        if (!state.completed.value) {
                            state.result.value = composition
                            state.deferred.complete(composition)
                        }
                    }
                    // Leaves the loop after a success, even if inserted has not yet turned true.
                    break
                } catch (e: Throwable) {
                    // Any throwable counts as a failed attempt and feeds the next onRetry
                    // decision.
                    lastError = e
                    failedCount++
                }
            }
            val error = lastError
            // Only the most recent failure is reported, and only when the state has not completed
            // by now.
            if (!completion.value.completed.value && error != null) {
                val state = completion.value
                synchronized(state) {
                    if (!state.completed.value) {
                        state.error.value = error
                        state.deferred.completeExceptionally(error)
                    }
                }
            }
        }

        // Marks the stored request as to be cancelled and reports the cancellation.
        suspend fun cancelDownload(
            id: String,
            manager: DownloadManager,
            additionalInfo: AdditionalDownloadRequestInfo?,
            contentType: EditionType,
        ) {
            var cancelled = false
            // Removes every "/content/" occurrence, so "/content/abc" looks up "abc".
            val requestId = id.replace("/content/", "")
            val dao = manager.database.downloadRequestDao()
            val request = dao.find(requestId, contentType)
            if (request != null) {
                val entity = request.entity
                // The record is rebuilt rather than patched. contentType and createdAt come from
                // the stored entity, display fields come from additionalInfo or become null, and
                // position and duration fall back to -1.
                dao.update(
                    DownloadRequestEntity(
                        requestId,
                        entity.contentType,
                        DownloadState.TO_CANCEL,
                        null,
                        additionalInfo?.title,
                        additionalInfo?.description,
                        additionalInfo?.imageUrl,
                        additionalInfo?.position ?: -1,
                        additionalInfo?.duration ?: -1,
                        additionalInfo?.sourceName,
                        additionalInfo?.category,
                        entity.createdAt,
                        null,
                        false,
                    )
                )
                // notify is false here so listeners hear about the change once, through
                // notifyDownloadsChanged below.
                manager.eventTracker.refreshStatus(request, notify = false)
                if (request.entity.contentType == EditionType.PODCAST_EPISODE) {
                    manager.eventTracker.trackEpisodeEvent(request, "download_cancelled")
                } else {
                    manager.eventTracker.trackEvent(request, "download_cancelled")
                }
                cancelled = true
            }
            // An id with no stored request changes nothing and sends no notification.
            if (cancelled) {
                manager.notifyDownloadsChanged()
            }
        }
    }
}

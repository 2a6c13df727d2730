/*
 * Runs one of two jobs, chosen by the constructor used: a retry loop that loads a composition into
 * shared Compose state, or a cancellation that marks a stored download request for cancelling.
 * Each public constructor fixes mode and fills only the fields its job reads, leaving the rest
 * null, so those fields are force-unwrapped without checks. invoke dispatches on mode. Two private
 * helpers normalise folder paths and file extensions before loading.
 */
package app.download4

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dispatch3.DownloadDao
import app.download3.DownloadRequestEntity
import kotlinx.coroutines.CoroutineScope
import model.DownloadRequestOptions
import app.task2.DownloadState
import download.DownloadType as DownloadTaskId
import app.media5.DownloadRepository

class DownloadContinuation private constructor(
    private val mode: Int,
    private val path: String?,
    private val contentId: String?,
    private val onRetry: (suspend (Int, Throwable) -> Boolean)?,
    private val context: Context?,
    private val request: DaoHolderL?,
    private val payload: String?,
    private val options: String?,
    private val stateHolder: MutableState<CaptionIconButtonPreviews>?,
    private val repository: DownloadRepository?,
    private val taskType: DownloadTaskId?,
    private val requestOptions: DownloadRequestOptions?,
) {
    /**
     * Builds the cancellation job (mode 1), which uses only contentId, repository, taskType and
     * requestOptions.
     */
    constructor(
        contentId: String,
        repository: DownloadRepository,
        requestOptions: DownloadRequestOptions?,
        taskType: DownloadTaskId,
    ) : this(1, null, contentId, null, null, null, null, null, null, repository, taskType, requestOptions)

    /**
     * Builds the loading job (mode 0), which uses the loader inputs, onRetry and stateHolder.
     */
    constructor(
        onRetry: suspend (Int, Throwable) -> Boolean,
        context: Context,
        request: DaoHolderL,
        path: String?,
        contentId: String?,
        payload: String,
        options: String?,
        stateHolder: MutableState<CaptionIconButtonPreviews>,
    ) : this(0, path, contentId, onRetry, context, request, payload, options, stateHolder, null, null, null)

    suspend operator fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> runRetry()
            else -> runCancel()
        }
    }

    /**
     * The first pass always tries, because failedCount is 0. After one failure, onRetry(1, error)
     * decides whether to run another pass. The loop also stops as soon as the state reports
     * success.
     */
    private suspend fun runRetry() {
        val stateHolder = this.stateHolder!!
        var lastError: Throwable? = null
        var failedCount = 0

        // Keeps loading until the result succeeds; after a failure, onRetry decides whether to try again.
        while (!stateHolder.value.isSuccessState.value &&
            (failedCount == 0 || onRetry!!(failedCount, lastError!!))
        ) {
            try {
                val composition = EpisodeCardSplits.loadComposition(
                    context!!,
                    request!!,
                    path.withSlash(),
                    contentId.withSlash(),
                    payload!!.withDot(),
                    options,
                )
                val state = stateHolder.value
                // Locking on the state object and checking isCompleteState stops a result from
                // overwriting a state that is already complete.
                synchronized(state) {
                    if (!state.isCompleteState.value) {
                        state.compositionState.value = composition
                        state.result.complete(composition)
                    }
                }
                break
            } catch (e: Throwable) {
                lastError = e
                failedCount++
            }
        }

        // An error is recorded only if at least one attempt failed and nothing completed the
        // state. The last failure seen is the one reported.
        if (!stateHolder.value.isCompleteState.value && lastError != null) {
            val state = stateHolder.value
            synchronized(state) {
                if (!state.isCompleteState.value) {
                    state.errorState.value = lastError
                    state.result.completeExceptionally(lastError)
                }
            }
        }
    }

    private suspend fun runCancel() {
        val repository = this.repository!!
        var cancelled = false
        // Removes every "/content/" occurrence, so "/content/abc" becomes the stored id "abc".
        val fileId = contentId!!.replace("/content/", "")
        val dao: DownloadDao = repository.database.downloadDao()
        // If no stored request matches, nothing is updated and no cancel callback fires.
        val requestInfo = dao.findRequest(fileId, taskType!!)

        if (requestInfo != null) {
            // Rebuilds the row in the TO_CANCEL state and keeps the stored type and addedAt. Width
            // and height fall back to -1 when no request options are given.
            val entity = DownloadRequestEntity(
                fileId,
                requestInfo.entity.type,
                DownloadState.TO_CANCEL,
                null,
                requestOptions?.title,
                requestOptions?.subtitle,
                requestOptions?.imageUrl,
                requestOptions?.width ?: -1,
                requestOptions?.height ?: -1,
                requestOptions?.description,
                requestOptions?.publisher,
                requestInfo.entity.addedAt,
                null,
                false,
                67043569,
            )

            dao.update(entity)
            val notifier = repository.notifier
            notifier.update(requestInfo, showNotification = false)
            // Podcast episodes are logged through the episode-specific event call. Every other
            // type uses the general one.
            if (requestInfo.entity.type == DownloadTaskId.PODCAST_EPISODE) {
                notifier.logEpisodeEvent(requestInfo, "download_cancelled")
            } else {
                notifier.logEvent(requestInfo, "download_cancelled")
            }
            cancelled = true
        }

        if (cancelled) {
            // Runs only after a stored row was actually updated to the cancel state.
            DownloadRepository.onDownloadCancelled(repository)
        }
    }
}

// Blank folder names become null; others end with a slash.
private fun String?.withSlash(): String? = when {
    // For example, null or " " gives null, "a" gives "a/", and "a/" stays unchanged.
    this == null || isBlank() -> null
    endsWith('/') -> this
    else -> "$this/"
}

// Non-blank extensions start with a dot.
private fun String.withDot(): String = if (isBlank() || startsWith(".")) this else ".$this"

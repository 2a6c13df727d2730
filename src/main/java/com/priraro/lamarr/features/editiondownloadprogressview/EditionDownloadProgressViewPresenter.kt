/*
 * Drives the download button for one edition. A coroutine started at construction collects every
 * download event from the zip downloader. When an event's edition id matches the one given to
 * setEditionId, it becomes an EditionDownloadProgressViewState on the attached view. User actions
 * go the other way: download, stopDownload and delete each clear the debouncer's pending messages
 * and then post one carrying the edition id and origins, so only the latest action stays queued.
 * Actions and queries do nothing until setEditionId supplies an id, and events that arrive with no
 * view attached are dropped.
 */
package com.priraro.lamarr.features.editiondownloadprogressview

import android.os.Message
import androidx.annotation.VisibleForTesting
import com.priraro.lamarr.features.DownloadActionDebouncer
import com.priraro.lamarr.features.DownloadActionDebouncer.DownloadMessage
import com.priraro.lamarr.features.editiondownloadprogressview.EditionDownloadProgressViewContract.View
import com.priraro.lamarr.features.editiondownloadprogressview.EditionDownloadProgressViewState.Download
import com.priraro.lamarr.features.editiondownloadprogressview.EditionDownloadProgressViewState.EditionDownloaded
import com.priraro.lamarr.features.editiondownloadprogressview.EditionDownloadProgressViewState.StopDownload
import com.priraro.lamarr.features.zipdownloader.EditionDownloadReconciler
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloadEvent
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EditionDownloadProgressViewPresenter(
    private val editionZipDownloader: EditionZipDownloader,
    private val editionDownloadReconciler: EditionDownloadReconciler
) : EditionDownloadProgressViewContract.Presenter {
    /**
     * Runs on the main thread and is cancelled by detachView, after which events are no longer
     * collected and download launches nothing.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main)
    /**
     * Handler that receives the action messages posted by download, stopDownload and delete.
     */
    private val downloadActionDebouncer = DownloadActionDebouncer(editionZipDownloader)

    init {
        // launch dispatches, so collection starts after construction and compares each event
        // against whatever editionId holds at that moment.
        coroutineScope.launch {
            editionZipDownloader.editionZipDownloadEvent.collect { editionDownloadEvent ->
                onEditionZipDownloadEvent(editionDownloadEvent)
            }
        }
    }

    /**
     * Null until setEditionId; while it is null, every action, query and event is ignored.
     */
    private var editionId: String? = null
    private var view: View? = null
    private var hasCoreEntitlement: Boolean = false
    private var origins: List<String> = emptyList()

    /**
     * Every event handler checks this first, so events for other editions never touch the view.
     */
    private fun isCurrentEdition(downloadEditionId: String) = downloadEditionId == editionId

    @VisibleForTesting
    internal fun onEditionZipDownloadEvent(event: EditionZipDownloadEvent) {
        // Queued shows the stop state at progress 0 and ProgressChanged shows it with the reported
        // progress; Deleted, Cancelled and Unavailable reset to Download; any other event is
        // ignored.
        when (event) {
            is EditionZipDownloadEvent.Queued -> setViewToDownloadStopState(event.editionId)
            is EditionZipDownloadEvent.ProgressChanged ->
                setViewToInProgress(event.progress.editionId, event.progress.progress)
            is EditionZipDownloadEvent.Completed -> setViewToEditionDownloaded(event.editionId)
            is EditionZipDownloadEvent.Failure -> setViewToFailure(event.errorState.editionId)
            is EditionZipDownloadEvent.Deleted ->
                if (isCurrentEdition(event.editionId)) view?.setDownloadUiState(Download)
            is EditionZipDownloadEvent.Cancelled ->
                if (isCurrentEdition(event.editionId)) view?.setDownloadUiState(Download)
            is EditionZipDownloadEvent.Unavailable ->
                if (isCurrentEdition(event.editionId)) view?.setDownloadUiState(Download)
            else -> Unit
        }
    }

    private fun setViewToDownloadStopState(editionId: String) {
        if (isCurrentEdition(editionId)) {
            view?.setDownloadUiState(StopDownload())
        }
    }

    private fun setViewToEditionDownloaded(editionId: String) {
        if (isCurrentEdition(editionId)) {
            view?.setDownloadUiState(EditionDownloaded)
        }
    }

    private fun setViewToFailure(editionId: String) {
        if (isCurrentEdition(editionId)) {
            // Failure resets the button first, then shows the error.
            with(view) {
                this?.setDownloadUiState(Download)
                this?.showErrorMessage()
            }
        }
    }

    private fun setViewToInProgress(editionId: String, progress: Int) {
        if (isCurrentEdition(editionId)) {
            view?.setDownloadUiState(StopDownload(progress))
        }
    }

    override fun attachView(view: View) {
        this.view = view
    }

    override fun checkCurrentDownloadState() {
        // Asks the downloader about this edition, passing the first origin, or an empty string
        // when origins is empty.
        editionId?.let { editionZipDownloader.queryEditionDownload(it, origins.firstOrNull().orEmpty()) }
    }

    override fun checkDownloadUpdate() = editionDownloadReconciler.checkUpdate()

    /**
     * The button resets at once rather than waiting for a Deleted event, and the message is sent
     * without delay, unlike download.
     */
    override fun delete() {
        editionId?.let { editionId ->
            view?.setDownloadUiState(Download)

            // Passing null removes every pending callback and message, so a download still waiting
            // out its delay is dropped.
            downloadActionDebouncer.removeCallbacksAndMessages(null)
            downloadActionDebouncer.sendMessage(
                Message.obtain(
                    downloadActionDebouncer,
                    3, // delete action
                    DownloadMessage(editionId, origins)
                )
            )
        }
    }

    override fun detachView() {
        view = null
        coroutineScope.cancel()
    }

    override fun download() {
        // Without the core entitlement, a tap does nothing: no message and no UI change.
        if (!hasCoreEntitlement) return

        coroutineScope.launch {
            editionId?.let { id ->
                downloadActionDebouncer.removeCallbacksAndMessages(null)
                // The 1000 ms delay lets a later stop or delete drop this download before it is
                // handled, because both clear the queue first.
                downloadActionDebouncer.sendMessageDelayed(
                    Message.obtain(
                        downloadActionDebouncer,
                        1, // download action
                        DownloadMessage(id, origins)
                    ),
                    1000
                )
                // Shows the stop state at progress 0 straight away, before any event from the
                // downloader.
                view?.setDownloadUiState(StopDownload())
            }
        }
    }

    /**
     * Events still arriving for the previous edition stop matching from here on.
     */
    override fun setEditionId(editionId: String?, origins: List<String>) {
        this.editionId = editionId
        this.origins = origins
    }

    override fun setHasCoreEntitlement(hasCoreEntitlement: Boolean) {
        this.hasCoreEntitlement = hasCoreEntitlement
    }

    override fun stopDownload() {
        // Same steps as delete, but with message code 2.
        editionId?.let { editionId ->
            view?.setDownloadUiState(Download)

            downloadActionDebouncer.removeCallbacksAndMessages(null)
            downloadActionDebouncer.sendMessage(
                Message.obtain(
                    downloadActionDebouncer,
                    2, // stop download action
                    DownloadMessage(editionId, origins)
                )
            )
        }
    }
}

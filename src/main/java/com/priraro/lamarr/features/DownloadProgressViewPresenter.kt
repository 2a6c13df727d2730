/*
 * Drives a download progress view for a single edition: download events from EditionZipDownloader
 * are collected on the main thread, filtered to the edition given to setEditionId, and mapped to a
 * DownloadProgressUiState, sometimes with an error message. The download, stop and delete actions
 * first clear any message still pending in DownloadActionDebouncer, then post a new one carrying
 * an action code, the edition id and the origins. Only the download message is delayed. Until
 * setEditionId is called, every action does nothing and no event matches.
 */
package com.priraro.lamarr.features

import android.os.Message
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloadError
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloadEvent
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class DownloadProgressViewPresenter(private val editionZipDownloader: EditionZipDownloader) :
  DownloadProgressViewContract.Presenter {

  private var view: DownloadProgressViewContract.View? = null
  /**
   * The Main dispatcher means events reach the view on the UI thread.
   */
  private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main)
  /**
   * All three actions go through this one handler, so clearing its queue also drops another
   * action's pending message.
   */
  private val downloadActionDebouncer = DownloadActionDebouncer(editionZipDownloader)

  private var editionId: String? = null
  private var hasCoreEntitlement = false
  private var isLatestEdition = false
  private var origins: List<String> = emptyList()

  init {
    coroutineScope.launch {
      // Collection starts at construction, before any view is attached, so events that arrive
      // while view is null are dropped.
      editionZipDownloader.editionZipDownloadEvent.collect(::onEditionZipDownloadEvent)
    }
  }

  fun onEditionZipDownloadEvent(event: EditionZipDownloadEvent) {
    // Deleted and Unavailable both reset the view to the Download state, and so does Cancelled.
    when (event) {
      is EditionZipDownloadEvent.Queued -> setViewToQueued(event.editionId)
      is EditionZipDownloadEvent.ProgressChanged -> setViewToInProgress(
        event.progress.editionId,
        event.progress.progress
      )
      is EditionZipDownloadEvent.Completed -> setViewToCompleted(event.editionId)
      is EditionZipDownloadEvent.Failure -> {
        // An unavailable audio source gets its own message, and every other error gets the generic
        // one; both reset the view to Download.
        val isAudioSourceUnavailable = event.errorState.error is EditionZipDownloadError.AudioSourceUnavailable
        val editionId = event.errorState.editionId
        when {
          isAudioSourceUnavailable -> setViewToDownloadUnavailable(editionId)
          else -> setViewToFailure(editionId)
        }
      }
      is EditionZipDownloadEvent.Cancelled -> setViewToCancelled(event.editionId)
      is EditionZipDownloadEvent.Deleted -> setViewToDeleted(event.editionId)
      is EditionZipDownloadEvent.Unavailable -> setViewToDeleted(event.editionId)
    }
  }

  /**
   * Event ids are non-null, so while editionId is still null this never matches and every event is
   * ignored.
   */
  private fun isCurrentEdition(downloadEditionId: String?): Boolean {
    return downloadEditionId == editionId
  }

  private fun setViewToCancelled(downloadEditionId: String) {
    if (isCurrentEdition(downloadEditionId)) {
      view?.setDownloadUiState(DownloadProgressUiState.Download)
    }
  }

  private fun setViewToCompleted(downloadEditionId: String) {
    if (isCurrentEdition(downloadEditionId)) {
      view?.setDownloadUiState(DownloadProgressUiState.Completed)
    }
  }

  private fun setViewToDeleted(downloadEditionId: String) {
    if (isCurrentEdition(downloadEditionId)) {
      view?.setDownloadUiState(DownloadProgressUiState.Download)
    }
  }

  private fun setViewToDownloadUnavailable(downloadEditionId: String) {
    if (isCurrentEdition(downloadEditionId)) {
      view?.setDownloadUiState(DownloadProgressUiState.Download)
      view?.showUnavailableErrorMessage()
    }
  }

  private fun setViewToFailure(downloadEditionId: String) {
    if (isCurrentEdition(downloadEditionId)) {
      view?.setDownloadUiState(DownloadProgressUiState.Download)
      view?.showErrorMessage()
    }
  }

  private fun setViewToInProgress(downloadEditionId: String, progress: Int) {
    if (isCurrentEdition(downloadEditionId)) {
      view?.setDownloadUiState(DownloadProgressUiState.Progress(progress))
    }
  }

  /**
   * A queued download is shown as progress 0, the same as a download that has just started.
   */
  private fun setViewToQueued(downloadEditionId: String) {
    if (isCurrentEdition(downloadEditionId)) {
      view?.setDownloadUiState(DownloadProgressUiState.Progress(0))
    }
  }

  override fun attachView(view: DownloadProgressViewContract.View) {
    this.view = view
  }

  /**
   * When origins is empty, an empty string is passed as the origin. This method does not update
   * the view itself.
   */
  override fun checkCurrentDownloadState() {
    editionId?.let { editionId ->
      editionZipDownloader.queryEditionDownload(editionId, origins.firstOrNull() ?: "")
    }
  }

  override fun delete() {
    editionId?.let { id ->
      view?.setDownloadUiState(DownloadProgressUiState.Download)
      // Suppose download is tapped at 0 ms and delete at 500 ms. The delayed download message is
      // removed here, and the delete is sent at once.
      downloadActionDebouncer.removeCallbacksAndMessages(null)
      downloadActionDebouncer.sendMessage(
        Message.obtain(
          downloadActionDebouncer,
          3, // delete action
          DownloadActionDebouncer.DownloadMessage(id, origins)
        )
      )
    }
  }

  override fun detachView() {
    view = null
    // Cancelling the scope stops event collection. Only init starts collection, so attaching a
    // view again does not restart it.
    coroutineScope.cancel()
  }

  override fun download() {
    // Without the entitlement the call returns silently and the view is left as it is.
    if (!hasCoreEntitlement) {
      return
    }
    coroutineScope.launch {
      editionId?.let { id ->
        downloadActionDebouncer.removeCallbacksAndMessages(null)
        // Each tap restarts the 1000 ms delay, so repeated taps within one second send a single
        // download message.
        downloadActionDebouncer.sendMessageDelayed(
          Message.obtain(
            downloadActionDebouncer,
            1, // download action
            DownloadActionDebouncer.DownloadMessage(id, origins)
          ),
          1000L // debounce delay in milliseconds
        )
        // The view shows progress 0 right away, before the delayed message fires.
        view?.setDownloadUiState(DownloadProgressUiState.Progress(0))
      }
    }
  }

  /**
   * Only the stored values change; the view is not reset until an event or action for this edition
   * arrives.
   */
  override fun setEditionId(editionId: String, origins: List<String>) {
    this.editionId = editionId
    this.origins = origins
  }

  override fun setHasCoreEntitlement(hasCoreEntitlement: Boolean) {
    this.hasCoreEntitlement = hasCoreEntitlement
  }

  override fun setIsLatestEdition(isLatestEdition: Boolean) {
    this.isLatestEdition = isLatestEdition
  }

  override fun stopDownload() {
    editionId?.let { id ->
      view?.setDownloadUiState(DownloadProgressUiState.Download)
      downloadActionDebouncer.removeCallbacksAndMessages(null)
      downloadActionDebouncer.sendMessage(
        Message.obtain(
          downloadActionDebouncer,
          2, // stop action
          DownloadActionDebouncer.DownloadMessage(id, origins)
        )
      )
    }
  }
}

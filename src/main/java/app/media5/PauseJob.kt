/*
 * Stores a new state and then a request reason for one download, in that order, when the job runs.
 */
package app.media5

import app.task2.DownloadState
import app.task2.DownloadReason as RequestReason

internal class PauseJob(
  private val repository: DownloadRepository,
  private val downloadId: Long,
  private val state: DownloadState,
  private val request: RequestReason,
) : Job<Unit> {
  override suspend fun run() {
    repository.updateState(downloadId, state)
    repository.updateRequest(downloadId, request)
  }
}

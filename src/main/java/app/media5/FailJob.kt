/*
 * Records a failure for one download: with no state it clears the retryable flag, otherwise it
 * saves the state. Any error is recorded afterwards.
 */
package app.media5

import app.error.DisplayError
import app.task2.DownloadState

private class FailJob(
  private val repository: DownloadRepository,
  private val id: Long,
  private val state: DownloadState?,
  private val error: DisplayError?,
) : Job<Unit> {
  override suspend fun run() {
    if (state == null) {
      repository.setRetryable(id, false)
    } else {
      repository.updateState(id, state)
    }

    error?.let { repository.recordError(id, it) }
  }
}

/*
 * Holds the state of one unzip for a download request: its job, any error, its status and the
 * extracted files. cancelUnzip cancels that job and waits for it.
 */
package app.continuation5

import app.download4.DownloadRequestInfo
import app.network9.AndroidFileUnzipper
import app.unzip.DownloadException
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

class ArchiveUnzipper(
  val androidFileUnzipper: AndroidFileUnzipper,
  val downloadRequest: DownloadRequestInfo,
) {
  @Volatile var unzipResult: DownloadException? = null
  var unzipJob: Job? = null; private set
  @Volatile var state: AdTracker = AdTracker.IDLE
  @Volatile var files: List<File> = emptyList()
  private var lastStartTime: Long = -1L
  private var lastEndTime: Long = -1L

  suspend fun cancelUnzip() {
    // Waits for the cancelled job to finish before clearing the reference, so the job is done by
    // the time this returns.
    unzipJob?.let { it.cancelAndJoin() }
    unzipJob = null
  }
}

/*
 * Tracks unzip state for one download request and lets a running unzip job be stopped. cancelUnzip
 * cancels the job and waits for it, then clears the reference, so a second call does nothing.
 */
package app.download

import app.download.retry.DispatcherProvider
import app.download3.DownloadRequest
import pi1.CoroutineJob
import pi1.cancelAndJoin
import ub0.UnzipCache

class DownloadUnzipper(private val androidFileUnzipper: DispatcherProvider, private val downloadRequest: DownloadRequest) {
    private var downloadStartTimeMs: Long = -1
    private var downloadCompletedTimeMs: Long = -1
    private var unzipJob: CoroutineJob? = null
    @Volatile
    private var unzipCache: UnzipCache? = null
    @Volatile
    private var lastDownloadState: UnzipState = UnzipState.IDLE
    @Volatile
    private var unzippedFileList: List<String> = emptyList()

    suspend fun cancelUnzip() {
        unzipJob?.let { it.cancelAndJoin() }
        unzipJob = null
    }

}

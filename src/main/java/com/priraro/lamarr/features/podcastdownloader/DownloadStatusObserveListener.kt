/*
 * Callbacks keyed by a numeric download task id report a file's success, progress and failure,
 * plus a count of processed queue entries.
 */
package com.priraro.lamarr.features.podcastdownloader

import com.priraro.lamarr.core.error.ErrorInfo

interface DownloadStatusObserveListener {
    suspend fun onEpisodeFileDownloadSuccess(downloadTaskId: Long): Boolean

    /**
     * Unlike its siblings this is not suspending, so callers need no coroutine.
     */
    fun onEpisodeFileDownloadProgressChanged(downloadTaskId: Long, progress: Int)

    suspend fun onEpisodeFileDownloadFailed(downloadTaskId: Long, errorInfo: ErrorInfo)

    suspend fun notifyNextQueue(numOfQueueProcessed: Int)
}

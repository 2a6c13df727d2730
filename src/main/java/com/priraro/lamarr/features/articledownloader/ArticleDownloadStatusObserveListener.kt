package com.priraro.lamarr.features.articledownloader

import com.priraro.lamarr.core.error.ErrorInfo

/**
 * Download status observer listener
 */
interface ArticleDownloadStatusObserveListener {
    /**
     * on download success
     *
     * @param downloadTaskId
     */
    suspend fun onArticleDownloadSuccess(downloadTaskId: Long)
        : Boolean

    /**
     * on download failed
     *
     * @param downloadTaskId
     * @param errorInfo
     */
    suspend fun onArticleDownloadFailed(downloadTaskId: Long, errorInfo: ErrorInfo)

    /**
     * on download progress changed
     *
     * @param downloadTaskId
     * @param progress
     */
    fun onArticleDownloadProgressChanged(downloadTaskId: Long, progress: Int)

    /**
     * on process next
     *
     * @param numOfQueueProcessed
     */
    suspend fun notifyNextQueue(numOfQueueProcessed: Int)
}

package com.priraro.lamarr.features.articledownloader

import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.features.queuedownload.ArticleDownloadState
import com.priraro.lamarr.features.queuedownload.DownloadRequestArticle
import kotlinx.coroutines.flow.StateFlow

/**
 * Download service interface
 */
interface ArticleDownloader : ArticleDownloadStatusObserveListener {

    /**
     * download single article
     *
     * @param articleId
     * @param origin
     */
    fun downloadArticle(articleId: String, origin: String)

    /**
     * delete single article
     *
     * @param articleId
     * @param origin
     */
    fun deleteArticle(articleId: String, origin: String)

    /**
     * get queued article status, by origin
     *
     * @param origin
     */
    suspend fun getQueuedArticleStatus(origin: String): List<ArticleDownloadState>

    /**
     * get queued article status, by DownloadRequestArticle list
     *
     * @param requests
     */
    suspend fun getQueuedArticleStatus(requests: List<DownloadRequestArticle>): List<ArticleDownloadState>

    /**
     * get active download tasks
     */
    suspend fun getActiveDownloadTasks(): List<FileDownload>

    /**
     * A StateFlow keeps only the latest event and skips a value equal to the current one. A slow
     * collector, or the same event sent twice in a row, sees it once.
     */
    val downloadEventFlow: StateFlow<ArticleDownloadEvent>
}

/*
 * Events for each step of an article download, from queued through started to completed, failed,
 * cancelled or deleted; Failure keys on id rather than articleId, and Nothing marks the absence of
 * an event.
 */
package com.priraro.lamarr.features.articledownloader

import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.error.ErrorInfo

sealed interface ArticleDownloadEvent {
    data class Queued(val articleId: String) : ArticleDownloadEvent
    data class Started(val articleId: String) : ArticleDownloadEvent
    data class Completed(val articleId: String, val files: List<FileDownload>) : ArticleDownloadEvent
    data class Failure(val id: String, val errorInfo: ErrorInfo) : ArticleDownloadEvent
    data class Cancelled(val articleId: String) : ArticleDownloadEvent
    data class Deleted(val articleId: String) : ArticleDownloadEvent
    object Nothing : ArticleDownloadEvent
}

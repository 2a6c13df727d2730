/*
 * Declares the suspending store that tracks downloads of editions, articles and their files, each
 * carrying a DownloadState, with progress values for editions and files. Records are added, then
 * updated by id, by file path or by the numeric tracking id the download manager assigns, and
 * queried by status, edition ids or origin. Removal of files, articles and editions takes an
 * origin or source alongside the id. Every operation suspends, so callers must run it from a
 * coroutine.
 */
package com.priraro.lamarr.core.downloads

import com.priraro.lamarr.core.database.entity.ArticleDownload
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.EditionDownload
import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.error.ErrorInfo
import com.priraro.lamarr.core.models.Edition

interface DownloadRequestCacheManager {
    suspend fun addFile(request: FileDownload)
    suspend fun addFiles(requests: List<FileDownload>)
    /**
     * origins lists the origin strings attached to the edition, while finishedTimestamp defaults
     * to -1 and skipWriteToMmkv to false when callers omit them.
     */
    suspend fun addEdition(
        state: DownloadState,
        editionToDownload: Edition,
        origins: List<String>,
        skipWriteToMmkv: Boolean = false,
        finishedTimestamp: Long = -1
    )

    suspend fun addArticle(articleDownload: ArticleDownload)
    /**
     * Separate state setters exist for editions, files and articles, and progress is an Int for
     * both editions and files.
     */
    suspend fun updateEditionProgress(editionId: String, progress: Int)
    suspend fun updateEditionDownloadState(editionId: String, downloadState: DownloadState)
    suspend fun updateFileDownloadState(id: String, downloadState: DownloadState)
    suspend fun updateArticleDownloadState(articleId: String, downloadState: DownloadState)
    suspend fun updateArticleFiles(files: List<FileDownload>)
    suspend fun updateArticleOrigins(id: String, files: List<FileDownload>, origins: List<String>)
    suspend fun updateFileBasedOnPath(path: String, downloadState: DownloadState)
    /**
     * The result is nullable, so callers must handle an id that has no stored edition.
     */
    suspend fun getEdition(id: String): EditionDownload?
    suspend fun getEditions(downloadStates: List<DownloadState>): List<EditionDownload>
    suspend fun getFilesForEdition(id: String): List<FileDownload>
    suspend fun getNonFailArticles(origin: String): List<ArticleDownload>
    suspend fun markArticleAsFailed(id: String, source: String, errorInfo: ErrorInfo)
    suspend fun getFilesForArticle(id: String): List<FileDownload>
    suspend fun getArticle(id: String): ArticleDownload?
    suspend fun updateFileProgress(id: String, progress: Int)
    /**
     * Keyed by the download manager's Long tracking id rather than the String file id, like
     * updateFileDownloadTaskId and getFileByDownloadTaskId.
     */
    suspend fun updateArticleFileStatus(downloadTaskId: Long, status: DownloadState)
    /**
     * Applies one DownloadState filter across all given edition ids.
     */
    suspend fun getFilesByEditionIds(editionIds: List<String>, status: DownloadState): List<FileDownload>
    suspend fun getArticlesByIds(ids: List<String>): List<ArticleDownload>
    suspend fun getArticlesByEditionIds(editionIds: List<String>): List<ArticleDownload>
    suspend fun removeFile(id: String, origin: String)
    suspend fun removeArticle(id: String, source: String)
    suspend fun getArticlesByStatus(status: DownloadState): List<ArticleDownload>
    suspend fun getEditionByStatus(state: DownloadState): List<EditionDownload>

    /**
     * This function updates [FileDownload] item with its download tracking id returned from download manager.
     */
    suspend fun updateFileDownloadTaskId(id: String, downloadTaskId: Long)

    /**
     * This function returns the first matched [FileDownload] item with given downloadTaskId from download manager.
     * @param downloadTaskId Download Manger download tracking id (currentId)
     * @return first [FileDownload] item match
     */
    suspend fun getFileByDownloadTaskId(downloadTaskId: Long): FileDownload?

    suspend fun getFile(id: String): FileDownload?
    suspend fun removeEditionsBasedOnLimit(maxEdition: Int): List<String>
    /**
     * Needs the origin as well as the id, matching removeFile and removeArticle.
     */
    suspend fun removeEdition(id: String, origin: String)

    suspend fun cleanup()
    suspend fun removeInvalidArticle()
}

/*
 * Finds files that the downloaded articles of finished editions now list but that have no finished
 * file download, then queues them with the file downloader. checkUpdate runs on an IO coroutine
 * and is gated by shouldCheckUpdate, which uses a remote enable flag and an interval measured from
 * lastCheckInMs. checkFilesUpdate compares stored records with freshly fetched edition metadata by
 * file URL. The missing items become batches that are started with one batch-download call.
 */
package com.priraro.lamarr.features.zipdownloader

import com.priraro.lamarr.core.commons.Result
import com.priraro.lamarr.core.database.entity.ArticleDownload
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.EditionDownload
import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager
import com.priraro.lamarr.core.models.Article
import com.priraro.lamarr.core.models.Edition
import com.priraro.lamarr.core.models.File
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService
import com.priraro.lamarr.core.repositories.ContentRepository
import com.priraro.lamarr.features.filedownloader.FileDownloader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EditionDownloadReconciler constructor(
    private val downloadRequestCacheManager: DownloadRequestCacheManager,
    private val contentRepository: ContentRepository,
    private val fileDownloader: FileDownloader,
    private val remoteConfigService: RemoteConfigurationService
) {

    private val coroutineScope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * Starts at zero, so the first check passes for any interval shorter than the current epoch
     * time. It is set only inside checkUpdate's locked claim.
     */
    internal var lastCheckInMs = 0L

    internal val currentTimeInMs: Long
        get() = System.currentTimeMillis()

    fun shouldCheckUpdate(): Boolean {
        if (!remoteConfigService.editionDownloadReconcilerEnabled) {
            return false
        }

        val editionDownloadReconcileIntervalInMs = remoteConfigService.editionDownloadReconcileIntervalInMs
        val duration = currentTimeInMs - lastCheckInMs

        // A zero interval disables throttling. Example: with an interval of 60000, a last check at
        // 1000 and now at 50000, the duration is 49000, so this returns false until now reaches
        // 61000.
        return editionDownloadReconcileIntervalInMs == 0L || duration >= editionDownloadReconcileIntervalInMs
    }

    private fun checkArticleUpdate(
        articleMetadata: Article,
        articleInDb: ArticleDownload,
        filesInDb: List<FileDownload>
    ): List<DownloadItem> {
        val filesToDownload = mutableListOf<DownloadItem>()
        // Matching is by URL against all finished files of the edition, not only this article's
        // files, so a file already downloaded for another article counts as present.
        articleMetadata.files.forEach { file ->
            val fileInDb = filesInDb.firstOrNull { it.url == file.url }
            if (fileInDb == null) {
                filesToDownload.add(DownloadItem(file, articleInDb.origins))
            }
        }
        return filesToDownload
    }

    private suspend fun getEditionDetail(editionId: String): Edition? {
        // Any non-success result yields null, and the caller then skips that edition.
        return when (val result = contentRepository.getEdition(editionId)) {
            is Result.Success -> result.data
            else -> null
        }
    }

    // For every finished edition, collects the files of its downloaded articles
    // that are missing from the finished file downloads.
    internal suspend fun checkFilesUpdate(): List<DownloadItem> {
        val finishedEditionDownloads =
            downloadRequestCacheManager.getEditionByStatus(DownloadState.Finished)
        val finishedEditionIds = finishedEditionDownloads.map { it.id }
        val articleInDbMap =
            downloadRequestCacheManager.getArticlesByEditionIds(finishedEditionIds)
                .groupBy { it.editionId }
        // Only Finished file records are loaded, so pending or failed files count as missing and
        // are queued again.
        val filesInDbMap =
            downloadRequestCacheManager.getFilesByEditionIds(
                finishedEditionIds,
                DownloadState.Finished
            )
                .groupBy { it.editionId }

        val filesToDownload = mutableListOf<DownloadItem>()

        finishedEditionDownloads.forEach { download ->
            val editionDetail = getEditionDetail(download.id)
            val articlesInDb = articleInDbMap[download.id] ?: emptyList()
            editionDetail?.articles?.forEach { articleMetadata ->
                val articleInDb = articlesInDb.firstOrNull { it.id == articleMetadata.id }
                // Articles that appear in the metadata but are not stored for this edition are
                // ignored.
                if (articleInDb != null) {
                    val filesInDb = filesInDbMap[download.id] ?: emptyList()
                    val updatedFiles = checkArticleUpdate(articleMetadata, articleInDb, filesInDb)
                    if (updatedFiles.isNotEmpty()) {
                        filesToDownload.addAll(updatedFiles)
                    }
                }
            }
        }

        return filesToDownload
    }

    fun checkUpdate() {
        coroutineScope.launch {
            // Checking the gate and stamping lastCheckInMs under one lock stops two concurrent
            // calls from both passing. The stamp is taken before the work, so a run that finds
            // nothing or fails still waits a full interval.
            val claimed = synchronized(this@EditionDownloadReconciler) {
                shouldCheckUpdate().also { if (it) lastCheckInMs = currentTimeInMs }
            }
            if (!claimed) {
                return@launch
            }

            val allGroupedFilesToDownload =
                checkFilesUpdate()

            if (allGroupedFilesToDownload.isNotEmpty()) {
                val batches = mutableListOf<FileBatch>()
                // Each file is queued alone with its own origins, and all the returned batches are
                // started together.
                allGroupedFilesToDownload.forEach {
                    val batch = fileDownloader.addToQueue(
                        listOf(it.file),
                        it.origins
                    )
                    batches.addAll(batch)
                }
                fileDownloader.startBatchDownload(batches)
            }
        }
    }

    /**
     * One missing file paired with the origins of the stored article that lists it.
     */
    data class DownloadItem(
        val file: File,
        val origins: List<String>
    )
}

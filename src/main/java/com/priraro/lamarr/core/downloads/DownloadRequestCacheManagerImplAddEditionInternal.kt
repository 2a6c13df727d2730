/*
 * Turns an edition into article and file download records, optionally queues each file as a
 * persisted download request, then writes the edition, its articles and its files to the database.
 * The edition row is updated if one already exists and inserted otherwise. The article and file
 * lists go through the merge helpers before their bulk inserts, and the Room update timestamp is
 * refreshed last.
 */
package com.priraro.lamarr.core.downloads

import com.priraro.lamarr.core.database.entity.ArticleDownload
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.models.Edition
import com.priraro.lamarr.core.models.toArticleDownload
import com.priraro.lamarr.core.models.toEditionDownload

internal suspend fun DownloadRequestCacheManagerImpl.addEditionInternal(
    editionToDownload: Edition,
    state: DownloadState,
    finishedTimestamp: Long,
    origins: List<String>,
    skipWriteToMmkv: Boolean,
) {
    val listArticles = ArrayList<ArticleDownload>()
    val listFiles = ArrayList<FileDownload>()

    editionToDownload.articles.forEach { article ->
        listArticles += article.toArticleDownload(editionToDownload.id, state, origins)

        article.files.forEach { file ->
            val fileName: String = downloadUrlUtil.makeFileNameFromUrl(file.url)
            FileDownload(
                name = fileName,
                path = "${downloadUrlUtil.absolutePath()}/${downloadUrlUtil.fileNameAsPath(fileName)}",
                url = file.url,
                // no download task assigned yet
                downloadTaskId = -1L,
                articleId = article.id,
                editionId = editionToDownload.id,
                origins = origins,
                status = state,
                progress = 0,
            ).also { fileDownload ->
                listFiles += fileDownload
                // When skipWriteToMmkv is true, the file only reaches Room; no request wrapper is
                // added to persistableListWrapper.
                if (!skipWriteToMmkv) {
                    downloadRequestConverter.fileDownloadToDownloadRequestWrapper(fileDownload)
                        .also { downloadRequestWrapper ->
                            persistableListWrapper.addRequest(downloadRequestWrapper)
                        }
                }
            }
        }
    }

    // if we already have this edition in the database in any state
    // we just need to update the state of it not create an exact duplicate
    // so we skip adding in the edition download entity to the database.
    editionDownloadDao.get(editionToDownload.id)
        ?.also {
            // An existing row keeps all its other fields; only the state and the completion date
            // are replaced.
            editionDownloadDao.updateDownloadState(
                it.id,
                state = state,
                dateCompleted = finishedTimestamp,
            )
        } ?: run {
        editionDownloadDao.insert(
            editionToDownload.toEditionDownload(
                state = state,
                origins = origins,
                finishedTimestamp = finishedTimestamp,
            )
        )
    }

    // An edition with no articles also has no files, so both bulk inserts are skipped, but the
    // edition row and the timestamp are still written.
    if (listArticles.isNotEmpty()) {
        articleDownloadDao.bulkInsert(
            items = mergeToExistingArticleOrigins(editionToDownload, listArticles)
        )
    }

    if (listFiles.isNotEmpty()) {
        fileDownloadDao.bulkInsert(
            items = mergeToExistingFileOrigins(editionToDownload, listFiles)
        )
    }

    // Runs on both the update and insert paths, after every database write above.
    updateLastRoomUpdateTimestamp()
}

/*
 * Sets a file's download state in the database, then re-reads the row to refresh its persisted
 * request wrapper. On Finished it also forces progress to 100 in both stores and marks the owning
 * article finished once every file of that article is finished.
 */
package com.priraro.lamarr.core.downloads

import com.priraro.lamarr.core.database.entity.DownloadState

internal suspend fun DownloadRequestCacheManagerImpl.updateFileDownloadStateInternal(
    id: String,
    downloadState: DownloadState,
) {
    // The status is written before the re-read, so the wrapper built from it already carries the
    // new state.
    fileDownloadDao.updateDownloadStatus(id, downloadState)

    // If the row is not found, the function returns early and the Room update timestamp is left
    // untouched.
    fileDownloadDao.get(id)?.also { fileDownload ->
        downloadRequestConverter.fileDownloadToDownloadRequestWrapper(fileDownload)
            .also { downloadRequestWrapper ->
                persistableListWrapper.updateRequest(downloadRequestWrapper)

                if (downloadState is DownloadState.Finished) {
                    // make sure MMKV and Room both show the file as complete
                    fileDownloadDao.updateProgressAndState(
                        id,
                        progress = 100,
                        state = downloadState,
                    )

                    // The row was read before progress was set to 100, so a copy with progress 100
                    // replaces the wrapper stored just above.
                    fileDownload.copy(
                        progress = 100,
                        status = DownloadState.Finished,
                    ).also { reCopyFileDownload ->
                        downloadRequestConverter.fileDownloadToDownloadRequestWrapper(
                            reCopyFileDownload
                        ).also { finalFileWrapper ->
                            persistableListWrapper.updateRequest(finalFileWrapper)
                        }
                    }

                    // A null or empty articleId skips the article check entirely.
                    fileDownload.articleId?.takeIf { it.isNotEmpty() }?.also { articleId ->
                        getArticle(articleId)?.also { articleDownload ->
                            // the article is finished once all of its files are finished
                            if (getFilesForArticle(articleDownload.id)
                                    .all { it.status is DownloadState.Finished }
                            ) {
                                // This runs only when getFilesForArticle lists every file as
                                // Finished, which includes the file just updated.
                                updateArticleDownloadState(articleDownload.id,
                                                           DownloadState.Finished)
                            }
                        }
                    }
                }
            }
    } ?: return

    updateLastRoomUpdateTimestamp()
}

/*
 * The PDF viewer's view of the app's download queue (app.media5.LiskovDownloadManager, the app
 * database's download tables): an edition PDF's request under its content id, and the file it was
 * fetched to once the request is complete.
 */
package app.downloads

import app.media5.LiskovDownloadManager
import app.task2.DownloadState
import app.task2.EditionType
import kotlinx.coroutines.withContext

/** The path of [contentId]'s downloaded PDF: null while it is not (or no longer) complete. */
class GetDownloadedPdfFilePathUseCase(private val downloads: LiskovDownloadManager) {
    suspend operator fun invoke(contentId: String): String? = withContext(downloads.ioDispatcher) {
        val request = downloads.getRequest(contentId) ?: return@withContext null
        if (request.downloadRequestEntity.state !in DownloadState.completeStates) return@withContext null
        request.fileDownloads.firstNotNullOfOrNull { it.fileDownloadTask?.path?.takeIf(String::isNotBlank) }
    }
}

/** Queues the download of [contentId]'s PDF; a request already queued, running or done stays. */
class PutDownloadRequestUseCase(private val downloads: LiskovDownloadManager) {
    suspend operator fun invoke(contentId: String) {
        withContext(downloads.ioDispatcher) { downloads.enqueue(contentId, EditionType.EDITION_PDF, emptyList()) }
    }
}

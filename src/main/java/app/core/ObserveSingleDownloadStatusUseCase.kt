/*
 * One download's stored request in the app's download queue, as it changes.
 */
package app.core

import app.download4.DownloadRequestEntity
import app.media5.LiskovDownloadManager
import kotlinx.coroutines.flow.Flow

class ObserveSingleDownloadStatusUseCase(private val downloads: LiskovDownloadManager) {
    operator fun invoke(contentId: String): Flow<DownloadRequestEntity?> = downloads.observe(contentId)
}

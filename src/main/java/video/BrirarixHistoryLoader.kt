/*
 * Reads and writes progress history through the repository's historySync and switches to its
 * dispatcher for each call; one overload returns video entries, and the other updates one entry.
 */
package video

import app.brirarix.sync.VideoParam
import app.sync.model.ProgressHistory
import app.sync5.BrirarixHistoryRepository
import kotlinx.coroutines.withContext

class BrirarixHistoryLoader(
    private val brirarixHistoryRepository: BrirarixHistoryRepository
) {

    suspend operator fun invoke(request: VideoIdsRequest): List<ProgressHistory>? {
        val historySync = brirarixHistoryRepository.historySync
        val entries = withContext(historySync.dispatcher) {
            historySync.loadEntries(request.videoIds)
        }.filter { it.contentType == "video" }
        // An empty result, whether nothing was loaded or nothing was a video, comes back as null,
        // so callers get null rather than an empty list.
        return entries.ifEmpty { null }
    }

    suspend operator fun invoke(request: VideoParam) {
        val historySync = brirarixHistoryRepository.historySync
        withContext(historySync.dispatcher) {
            historySync.updateEntry(request.id, request.assetId, request.mediaKey)
        }
    }
}

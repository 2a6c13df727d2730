/*
 * The asset files that a downloaded edition should hold: its articles' teaser images and
 * narrations, as the server gives the edition now. The download reconcile compares them with what
 * the edition's download holds.
 */
package app.media5

import app.task2.DownloadState
import app.weekly.WeeklyRepository

class EditionAssetExtractor(
    private val downloadManager: LiskovDownloadManager,
    private val weeklyRepository: WeeklyRepository,
) {
    /**
     * The asset addresses of edition [uuid] (the key of its download) under that key; null when
     * the edition is not downloaded (or its download has not completed), can't be read or has no
     * assets.
     */
    suspend fun extract(uuid: String): ExtractionResult? {
        val request = downloadManager.getRequest(uuid)?.downloadRequestEntity ?: return null
        if (request.state !in DownloadState.completeStates) return null
        val urls = weeklyRepository.editionArticles(uuid).orEmpty()
            .flatMap { listOf(it.teaserImage?.imageTeaserFragment?.url, it.narration?.narrationFragment?.url) }
            .filterNotNull().filter { it.isNotBlank() }.distinct()
        return if (urls.isEmpty()) null else ExtractionResult(uuid, urls)
    }
}

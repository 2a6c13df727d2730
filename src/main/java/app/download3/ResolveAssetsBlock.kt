package app.download3

import app.download4.DownloadRequestInfo
import app.task2.EditionType

/**
 * DownloadAssetResolver's work: the files that [requestInfo] needs, chosen by the request's type
 * (the edition's PDF, the edition's image and audio archives, a podcast episode's artwork and
 * audio or video), handed to the download queue, which stores them and queues the request.
 */
internal suspend fun resolveAssetsBlock(requestInfo: DownloadRequestInfo, computer: DownloadAssetResolver) {
    val files = when (requestInfo.downloadRequestEntity.type) {
        EditionType.EDITION_PDF -> computer.collectEpaperPdf(requestInfo)
        EditionType.EDITION_ZIP -> computer.collectMobileAssetImages(requestInfo)
        EditionType.PODCAST_EPISODE -> computer.collectPodcastEpisodeAssets(requestInfo)
    }
    computer.downloadLogger.log("resolveAssets", "contentId = ${requestInfo.downloadRequestEntity.contentId}; files = ${files.size}")
    computer.liskovDownloadManager.addFilesToDownload(requestInfo.downloadRequestEntity.id, files)
}

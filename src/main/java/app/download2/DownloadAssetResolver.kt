/*
 * Works out which remote files must be fetched for one download request, choosing the files by the
 * request's content type. The entry point switches to the IO dispatcher and hands the request to
 * one collector per type. Each collector builds FileDownload entries tagged with the request id.
 * Podcast and video episodes share pickShowImageUrl, which picks the artwork URL. Video episodes
 * also call fetchHlsManifestUrl to turn a video id into a stream manifest URL.
 */
package app.download2

import android.net.Uri
import app.articles.ArticleRepository
import app.assets.MobileAssetDownloader
import app.download3.DownloadRequestInfo
import app.download6.DownloadLogger
import app.media5.DownloadRepository
import app.media5.FileDownload
import app.podcast.AudioRecord
import app.podcast3.Loader
import app.podcast3.PodcastEpisodeRepository
import app.remoteconfig2.RemoteConfigSource
import app.video.VideoRepository
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * This class is responsible for resolving the list of file assets to download
 * for different content types (article, podcast etc.)
 */
internal class DownloadAssetResolver(
    private val ioDispatcher: CoroutineDispatcher,
    private val articleRepository: ArticleRepository,
    private val podcastRepository: Loader,
    private val podcastEpisodesRepository: PodcastEpisodeRepository,
    private val videoRepository: VideoRepository,
    private val liskovDownloadManager: DownloadRepository,
    private val remoteMobileAssetRepository: MobileAssetDownloader,
    private val downloadLogger: DownloadLogger,
    private val configRepository: RemoteConfigSource,
    private val calveRaRepository: RemoteConfigSource,
) : ContentFeedState {

    /**
     * Runs the whole lookup on ioDispatcher and logs the content id and destination before
     * dispatching. PEACOCK and UNKNOWN requests produce no asset lookup at all.
     */
    override suspend fun collectDownloadAssets(
        downloadRequestInfo: DownloadRequestInfo,
        backgroundTransferRequests: Map<Uri, Purpose>,
    ) {
        withContext(ioDispatcher) {
            downloadLogger.logDownload { "[collectDownloadAssets] contentId = ${downloadRequestInfo.downloadRequestEntity.contentId}; destination = ${downloadRequestInfo.downloadRequestEntity.destination}" }
            when (downloadRequestInfo.downloadRequestEntity.contentType) {

                ContentType.EPAPER -> collectEpaperAssets(downloadRequestInfo)

                ContentType.ARTICLE -> collectArticleAssets(downloadRequestInfo)

                ContentType.PODCAST -> collectPodcastAssets(downloadRequestInfo)

                ContentType.VIDEO -> collectVideoAssets(downloadRequestInfo)

                ContentType.CONTENT -> collectContentAssets(downloadRequestInfo)

                ContentType.PEACOCK -> {} // NO-OP

                ContentType.UNKNOWN -> {}
            }
        }
    }

    /**
     * Find all the image and audio assets for an article
     */
    private suspend fun collectArticleAssets(
        downloadRequestInfo: DownloadRequestInfo,
    ): List<FileDownload> {
        val downloadRequestId = downloadRequestInfo.downloadRequestEntity.id
        val assets = mutableListOf<FileDownload>()
        // A null result throws IllegalStateException with this message, so a missing article fails
        // the call rather than yielding an empty list; the cache is not bypassed.
        val article = checkNotNull(articleRepository.getArticleDetailResult(id = downloadRequestInfo.downloadRequestEntity.contentId, bypassCache = false)) {
            "Article data not found, see whether repository been implement error handling correctly."
        }
        val article2 = article.articleCoreData
        val image = article2.image
        // Each image URL is added only when it is non-blank, and a null image skips all image
        // entries. Equal URLs are not merged: if main and promo share one URL, two entries are
        // added.
        image?.main?.url?.takeIf { it.isNotBlank() }?.also { mainImageUrl ->
            assets += FileDownload(downloadRequestId, mainImageUrl)
        }
        image?.promo?.url?.takeIf { it.isNotBlank() }?.also { promoImageUrl ->
            assets += FileDownload(downloadRequestId, promoImageUrl)
        }
        image?.inline?.forEach { inline ->
            if (inline.url.isNotBlank()) assets += FileDownload(downloadRequestId, inline.url)
        }
        val audioUrl = article2.audio?.url
        // A null or blank audio URL is skipped, so text-only articles give only image entries.
        if (audioUrl != null && audioUrl.isNotBlank()) {
            assets += FileDownload(downloadRequestId, audioUrl)
        }
        return assets
    }

    private suspend fun collectContentAssets(downloadRequestInfo: DownloadRequestInfo): List<FileDownload> {
        val downloadRequestEntity = downloadRequestInfo.downloadRequestEntity
        // replace removes every occurrence, not just a prefix: "/content/abc" becomes "abc", which
        // names both zip URLs.
        val title = downloadRequestEntity.contentId.replace("/content/", "")
        val assets = mutableListOf<FileDownload>()
        val downloadRequestId = downloadRequestInfo.downloadRequestEntity.id
        val imageUrl = remoteMobileAssetRepository.mobileImagesZipUrl(title)
        // Both zips are always added, images first and then audio, flagged as compressed, with no
        // blank check on the URLs returned.
        assets += FileDownload(downloadRequestId, imageUrl, compressed = true)

        val audioUrl = remoteMobileAssetRepository.audioZipUrl(title)
        assets += FileDownload(downloadRequestId, audioUrl, compressed = true)

        return assets
    }

    private suspend fun collectEpaperAssets(downloadRequestInfo: DownloadRequestInfo): List<FileDownload> {
        val downloadRequestId = downloadRequestInfo.downloadRequestEntity.id
        // The URL is built from the base URL and the content id; for id "e1" it is
        // "{base}/mobile-assets/epaper/e1.pdf". Exactly one file is produced.
        val url = "${remoteMobileAssetRepository.mobileAssetBaseUrl}/mobile-assets/epaper/${downloadRequestInfo.downloadRequestEntity.contentId}.pdf"
        val file = FileDownload(downloadRequestId, url)
        return listOf(file)
    }

    /**
     * Find all the image/audio assets for a podcast
     */
    private suspend fun collectPodcastAssets(
        downloadRequestInfo: DownloadRequestInfo,
    ): List<FileDownload> {
        val fileDownloads = mutableListOf<FileDownload>()
        // A missing episode yields an empty list here, whereas the video path throws for the same
        // case.
        val podcastRecord = podcastEpisodesRepository.loadEpisode(downloadRequestInfo.downloadRequestEntity.contentId)
        if (podcastRecord == null) {
            return emptyList()
        }
        // The show record is looked up only when metadataName is set; a failed load turns into
        // null through getOrNull and serves only as a fallback image source.
        val savedPodcast = podcastRecord.metadataName?.let { name -> podcastRepository.loadByName(name) }?.getOrNull()

        val downloadRequestId = downloadRequestInfo.downloadRequestEntity.id
        val showImageRemoteUrl = pickShowImageUrl(podcastRecord, savedPodcast?.imageUrl)

        if (showImageRemoteUrl != null) {
            fileDownloads += FileDownload(downloadRequestId, showImageRemoteUrl)
        }

        podcastRecord.audio?.apply {
            // The audio URL is added if non-null, with no blank check, unlike the article path.
            url?.let { fileDownloads.add(FileDownload(downloadRequestId, it)) }
        }

        return fileDownloads
    }

    private suspend fun collectVideoAssets(
        downloadRequestInfo: DownloadRequestInfo,
    ): List<FileDownload> {
        val episodeId = downloadRequestInfo.downloadRequestEntity.contentId
        // An unknown episode id throws IllegalStateException with this message.
        val episodeRecord = podcastEpisodesRepository.loadEpisode(episodeId)
            ?: error("Podcast episode $episodeId not found")

        val assets = mutableListOf<FileDownload>()
        val downloadRequestId = downloadRequestInfo.downloadRequestEntity.id
        val savedPodcast = episodeRecord.metadataName
            ?.let { name -> podcastRepository.loadByName(name) }
            ?.getOrNull()
        val showImageRemoteUrl = pickShowImageUrl(episodeRecord, savedPodcast?.imageUrl)

        if (showImageRemoteUrl != null) {
            assets += FileDownload(downloadRequestId, showImageRemoteUrl)
        }

        // The comparison is exact and case-sensitive, so "video" counts as an audio episode.
        val isVideoEpisode = episodeRecord.contentType == "VIDEO"
        val audio = episodeRecord.audio
        if (isVideoEpisode) {
            val brightcoveVideoId = audio?.assetId

            val hlsUrl = fetchHlsManifestUrl(episodeId, brightcoveVideoId)
            // fetchHlsManifestUrl throws instead of returning null, so a video episode without a
            // usable manifest fails the whole collection.
            assets += FileDownload(downloadRequestId, hlsUrl, hls = true)
        } else {
            val audioUrl = audio?.url
            if (audioUrl != null) {
                // The hls flag ignores any query string and matches the extension
                // case-insensitively, so "a/b.M3U8?t=1" is marked as HLS and "a/b.mp3" is not.
                assets += FileDownload(
                    downloadRequestId,
                    audioUrl,
                    hls = audioUrl.substringBefore('?').endsWith(".m3u8", ignoreCase = true),
                )
            }
        }

        return assets
    }

    private fun pickShowImageUrl(podcastRecord: AudioRecord, fallbackUrl: String? = null): String? {
        // Precedence is episode image, then show image, then fallbackUrl, and blank values are
        // skipped at each step. The episode image is consulted only when the
        // UNIFIED_AV_SHOW_PAGE_ENABLED flag is on; the flag defaults to false.
        val showImageUrl = if (calveRaRepository.getFlag(RemoteConfigKey.UNIFIED_AV_SHOW_PAGE_ENABLED, false)) {
            podcastRecord.episodeImage?.url?.takeIf { it.isNotBlank() }
        } else {
            null
        } ?: podcastRecord.showImage?.url?.takeIf { it.isNotBlank() }

        if (showImageUrl != null) return showImageUrl

        return fallbackUrl?.takeIf { it.isNotBlank() }
    }

    private suspend fun fetchHlsManifestUrl(episodeId: String, brightcoveVideoId: String?): String {
        // A null or blank id throws IllegalArgumentException; after this check the compiler knows
        // the id is non-null for fetchVideo.
        require(!brightcoveVideoId.isNullOrBlank()) {
            "Video episode $episodeId is missing Brightcove video id"
        }

        val manifestResult = videoRepository.fetchVideo(brightcoveVideoId)
        // A failed fetch is rethrown as IllegalStateException, keeping the original exception as
        // its cause.
        val exception = manifestResult.exceptionOrNull()
        if (exception != null) {
            throw IllegalStateException(
                "Failed to validate video manifest for video $brightcoveVideoId",
                exception,
            )
        }

        val manifestUrl = manifestResult.getOrThrow().hlsUrl
        // A success whose hlsUrl is null or blank still fails, this time with
        // IllegalArgumentException.
        require(!manifestUrl.isNullOrBlank()) {
            "Valid HLS manifest not available for video $brightcoveVideoId"
        }
        return manifestUrl
    }

}

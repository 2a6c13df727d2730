package app.download3

import app.articles2.ArticleRepository
import app.download4.DownloadRequestInfo
import app.download6.DownloadLogger
import app.download6.DownloadManager2
import app.download6.NewFileToDownload
import app.talmelor.MobileAssetService
import app.remoteconfig2.RemoteConfigSource
import app.tasks5.ContentRepository
import app.tasks5.Lookup
import app.coroutine5.VideoRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Resolves the list of files to fetch for one download request; the work runs in
 * resolveAssetsBlock on ioDispatcher.
 */
class DownloadAssetResolver(
    val ioDispatcher: CoroutineDispatcher,
    val articleRepository: ArticleRepository,
    val podcastRepository: Lookup,
    val podcastEpisodesRepository: ContentRepository,
    val videoRepository: VideoRepository,
    val liskovDownloadManager: DownloadManager2,
    val remoteMobileAssetRepository: MobileAssetService,
    val downloadLogger: DownloadLogger,
    val configRepository: RemoteConfigSource,
) : TaskComputer {

    override suspend fun compute(requestInfo: DownloadRequestInfo, upstream: Map<Long, Any?>) {
        withContext(ioDispatcher) {
            resolveAssetsBlock(requestInfo = requestInfo, computer = this@DownloadAssetResolver)
        }
    }

    suspend fun collectArticleAssets(requestInfo: DownloadRequestInfo): List<NewFileToDownload> {
        val entityId = requestInfo.downloadRequestEntity.entityId
        val article = articleRepository.getArticleDetailById(
            id = requestInfo.downloadRequestEntity.contentId
        ) ?: error("Article data not found, see whether repository been implement error handling correctly.")
        val core = article.articleCoreData
        val files = mutableListOf<NewFileToDownload>()
        // Blank URLs are skipped. Files are listed as main image, promo image, inline images, then
        // audio, and the same URL appearing twice is kept twice.
        core.image?.mainImage?.url?.takeIf { it.isNotBlank() }?.let {
            files += NewFileToDownload(entityId = entityId, url = it)
        }
        core.image?.promoImage?.url?.takeIf { it.isNotBlank() }?.let {
            files += NewFileToDownload(entityId = entityId, url = it)
        }
        core.image?.inlineImages?.forEach { img ->
            if (img.url.isNotBlank()) files += NewFileToDownload(entityId = entityId, url = img.url)
        }
        core.audio?.url?.takeIf { it.isNotBlank() }?.let {
            files += NewFileToDownload(entityId = entityId, url = it)
        }
        return files
    }

    suspend fun collectMobileAssetImages(requestInfo: DownloadRequestInfo): List<NewFileToDownload> {
        val entityId = requestInfo.downloadRequestEntity.entityId
        // Every "/content/" is removed from the id, so "/content/abc" becomes "abc" before the zip
        // URLs are built.
        val posIdentifier = requestInfo.downloadRequestEntity.contentId.replace("/content/", "")
        // Both the image and the audio archives are unzipped after download.
        return mutableListOf<NewFileToDownload>().apply {
            add(
                NewFileToDownload(
                    entityId = entityId,
                    url = remoteMobileAssetRepository.mobileImagesZipUrl(posIdentifier = posIdentifier),
                    shouldUnzip = true
                )
            )
            add(
                NewFileToDownload(
                    entityId = entityId,
                    url = remoteMobileAssetRepository.audioZipUrl(posIdentifier = posIdentifier),
                    shouldUnzip = true
                )
            )
        }
    }

    /**
     * Builds the e-paper PDF download for the edition from the mobile asset base URL.
     */
    suspend fun collectEpaperPdf(requestInfo: DownloadRequestInfo): List<NewFileToDownload> {
        val entityId = requestInfo.downloadRequestEntity.entityId
        val editionExternalId = requestInfo.downloadRequestEntity.contentId
        // The content id is used unchanged, so edition "e1" gives
        // "<base>/mobile-assets/epaper/e1.pdf".
        val pdfUrl = "${remoteMobileAssetRepository.mobileAssetBaseUrl}/mobile-assets/epaper/$editionExternalId.pdf"
        return listOf(NewFileToDownload(entityId = entityId, url = pdfUrl))
    }

    suspend fun collectPodcastShowAssets(requestInfo: DownloadRequestInfo): List<NewFileToDownload> {
        val entityId = requestInfo.downloadRequestEntity.entityId
        val files = mutableListOf<NewFileToDownload>()
        val episode = podcastEpisodesRepository.fetchPodcastEpisode(
            id = requestInfo.downloadRequestEntity.contentId
        ) ?: return files
        val showName = episode.showId
        // A failed show lookup is ignored through getOrNull. The show cover is used only when the
        // episode has no image of its own.
        val show = showName?.let { podcastRepository.lookupByName(name = it).getOrNull() }
        val imageUrl = episode.image?.url ?: show?.coverUrl
        imageUrl?.let { files += NewFileToDownload(entityId = entityId, url = it) }
        episode.audio?.url?.let { files += NewFileToDownload(entityId = entityId, url = it) }
        return files
    }

    suspend fun collectPodcastEpisodeAssets(requestInfo: DownloadRequestInfo): List<NewFileToDownload> {
        val entityId = requestInfo.downloadRequestEntity.entityId
        val contentId = requestInfo.downloadRequestEntity.contentId
        val episode = podcastEpisodesRepository.fetchPodcastEpisode(contentId)
            ?: throw IllegalStateException("Podcast episode $contentId not found")

        return buildList {
            val showName = episode.showId
            val show = showName?.let { podcastRepository.lookupByName(name = it).getOrNull() }
            val imageUrl = episode.image?.url ?: show?.coverUrl
            imageUrl?.let { add(NewFileToDownload(entityId = entityId, url = it)) }

            // The type match is exact and case-sensitive. VIDEO episodes download the manifest
            // resolved from the video id, not the audio URL.
            if (episode.type == "VIDEO") {
                add(
                    NewFileToDownload(
                        entityId = entityId,
                        url = fetchVideoManifestUrl(
                            contentId = contentId,
                            videoId = episode.audio?.videoId,
                        ),
                        isHlsVideo = true,
                    )
                )
            } else {
                episode.audio?.url?.let {
                    add(
                        NewFileToDownload(
                            entityId = entityId,
                            url = it,
                            isHlsVideo = it.substringBefore('?').endsWith(".m3u8", ignoreCase = true),
                        )
                    )
                }
            }
        }
    }

    suspend fun fetchVideoManifestUrl(contentId: String, videoId: String?): String {
        // require throws IllegalArgumentException when the id is null or blank.
        require(!videoId.isNullOrBlank()) {
            "Video episode $contentId is missing Brightcove video id"
        }

        // A repository failure becomes IllegalStateException and keeps the original cause.
        val config = videoRepository.getConfigValue(videoId).getOrElse { cause ->
            throw IllegalStateException("Failed to validate video manifest for video $videoId", cause)
        }
        // A blank playback URL is treated the same as a missing one.
        return config.playbackUrl?.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("Valid HLS manifest not available for video $videoId")
    }
}

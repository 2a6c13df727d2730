/*
 * Turns a download request into the list of files to fetch, with one collect function per content
 * kind: article images and audio, mobile-asset zip archives, an e-paper PDF, and podcast show or
 * episode media. compute switches to ioDispatcher and hands the request and this resolver to
 * resolveAssetsBlock. Every NewFileToDownload carries the request entity's id. The episode path
 * reads the stored episode first and falls back to the podcast loader, saving what it fetches.
 * Video episodes also get an HLS manifest URL from the video repository.
 */
package app.download3

import articledata.ArticleRepository
import app.content3.EpisodeDao
import app.db.entity.PodcastEpisodeEntity
import app.download4.DownloadRequestInfo
import app.download6.DownloadLogger
import app.media5.LiskovDownloadManager
import app.download6.NewFileToDownload
import app.talmelor.MobileAssetService
import app.remoteconfig2.RemoteConfigSource
import app.podcast2.ById
import app.podcast3.RemotePodcastShowLoader
import app.video.VideoRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DownloadAssetResolver(
    val ioDispatcher: CoroutineDispatcher,
    val articleRepository: ArticleRepository,
    val podcastRepository: RemotePodcastShowLoader,
    val podcastEpisodesRepository: EpisodeDao,
    val videoRepository: VideoRepository,
    val liskovDownloadManager: LiskovDownloadManager,
    val remoteMobileAssetRepository: MobileAssetService,
    val downloadLogger: DownloadLogger,
    val configRepository: RemoteConfigSource,
) : TaskComputer {

    /**
     * The work started through resolveAssetsBlock runs on ioDispatcher rather than on the caller's
     * dispatcher.
     */
    override suspend fun compute(requestInfo: DownloadRequestInfo, upstream: Map<String, Any?>) {
        withContext(ioDispatcher) {
            resolveAssetsBlock(requestInfo = requestInfo, computer = this@DownloadAssetResolver)
        }
    }

    /**
     * Fails with IllegalStateException when the article is missing. Otherwise it adds the main
     * image, the promo image, each inline image and then the audio, in that order, skipping null
     * or blank URLs. Equal URLs are not merged, so a main and a promo image that share a URL give
     * two entries.
     */
    suspend fun collectArticleAssets(requestInfo: DownloadRequestInfo): List<NewFileToDownload> {
        val entityId = requestInfo.downloadRequestEntity.id
        val article = articleRepository.getArticle(
            articleId = requestInfo.downloadRequestEntity.contentId
        ) ?: error("Article data not found, see whether repository been implement error handling correctly.")
        val core = article.articleCoreData
        val files = mutableListOf<NewFileToDownload>()
        core.image?.main?.url?.takeIf { it.isNotBlank() }?.let {
            files += NewFileToDownload(downloadRequestId = entityId, url = it)
        }
        core.image?.promo?.url?.takeIf { it.isNotBlank() }?.let {
            files += NewFileToDownload(downloadRequestId = entityId, url = it)
        }
        core.image?.inline?.forEach { img ->
            if (img.url.isNotBlank()) files += NewFileToDownload(downloadRequestId = entityId, url = img.url)
        }
        core.audio?.url?.takeIf { it.isNotBlank() }?.let {
            files += NewFileToDownload(downloadRequestId = entityId, url = it)
        }
        return files
    }

    suspend fun collectMobileAssetImages(requestInfo: DownloadRequestInfo): List<NewFileToDownload> {
        val entityId = requestInfo.downloadRequestEntity.id
        // Removes every "/content/" occurrence, so the content id "/content/abc" becomes "abc" for
        // both zip URL lookups.
        val posIdentifier = requestInfo.downloadRequestEntity.contentId.replace("/content/", "")
        // Always returns two zip entries, the images archive first and the audio archive second.
        return mutableListOf<NewFileToDownload>().apply {
            add(
                NewFileToDownload(
                    downloadRequestId = entityId,
                    url = remoteMobileAssetRepository.mobileImagesZipUrl(id = posIdentifier),
                    isZip = true
                )
            )
            add(
                NewFileToDownload(
                    downloadRequestId = entityId,
                    url = remoteMobileAssetRepository.audioZipUrl(id = posIdentifier),
                    isZip = true
                )
            )
        }
    }

    /**
     * Builds the e-paper PDF download for the edition from the mobile asset base URL.
     */
    suspend fun collectEpaperPdf(requestInfo: DownloadRequestInfo): List<NewFileToDownload> {
        val entityId = requestInfo.downloadRequestEntity.id
        val editionExternalId = requestInfo.downloadRequestEntity.contentId
        // The content id is used as the file name as it stands: base B and content id 42 give
        // B/mobile-assets/epaper/42.pdf.
        val pdfUrl = "${remoteMobileAssetRepository.mobileAssetBaseUrl}/mobile-assets/epaper/$editionExternalId.pdf"
        return listOf(NewFileToDownload(downloadRequestId = entityId, url = pdfUrl))
    }

    suspend fun collectPodcastShowAssets(requestInfo: DownloadRequestInfo): List<NewFileToDownload> {
        val entityId = requestInfo.downloadRequestEntity.id
        val files = mutableListOf<NewFileToDownload>()
        // Unlike collectPodcastEpisodeAssets, a missing stored episode is not fetched from the
        // server, and the result is an empty list.
        val episode = podcastEpisodesRepository.getEpisode(
            id = requestInfo.downloadRequestEntity.contentId
        ) ?: return files
        val showName = episode.initialPodcastId
        // The show is looked up only when the episode has an initialPodcastId, and a failed load
        // becomes null through getOrNull.
        val show = showName?.let { podcastRepository.getPodcast(ById(it, false)).getOrNull() }
        // The episode's own image wins; the show cover is used only when the episode has none.
        val imageUrl = episode.image?.url ?: show?.coverUrl
        imageUrl?.let { files += NewFileToDownload(downloadRequestId = entityId, url = it) }
        // The audio URL is added as stored, with no blank check and no HLS flag.
        episode.audio?.url?.let { files += NewFileToDownload(downloadRequestId = entityId, url = it) }
        return files
    }

    suspend fun collectPodcastEpisodeAssets(requestInfo: DownloadRequestInfo): List<NewFileToDownload> {
        val entityId = requestInfo.downloadRequestEntity.id
        val contentId = requestInfo.downloadRequestEntity.contentId
        // The stored copy comes first, then the server through fetchEpisode. The function throws
        // only when both give nothing.
        val episode = podcastEpisodesRepository.getEpisode(contentId)
            ?: fetchEpisode(contentId)
            ?: throw IllegalStateException("Podcast episode $contentId not found")

        return buildList {
            val showName = episode.initialPodcastId
            val show = showName?.let { podcastRepository.getPodcast(ById(it, false)).getOrNull() }
            val imageUrl = episode.image?.url ?: show?.coverUrl
            imageUrl?.let { add(NewFileToDownload(downloadRequestId = entityId, url = it)) }

            // The match is case-sensitive, so any other mediaType, null included, takes the audio
            // branch. An exception from fetchVideoManifestUrl ends the whole call, so not even the
            // image entry is returned.
            if (episode.mediaType == "VIDEO") {
                add(
                    NewFileToDownload(
                        downloadRequestId = entityId,
                        url = fetchVideoManifestUrl(
                            contentId = contentId,
                            videoId = episode.audio?.assetId,
                        ),
                        isHls = true,
                    )
                )
            } else {
                episode.audio?.url?.let {
                    add(
                        NewFileToDownload(
                            downloadRequestId = entityId,
                            url = it,
                            isHls = it.substringBefore('?').endsWith(".m3u8", ignoreCase = true),
                        )
                    )
                }
            }
        }
    }

    /**
     * An episode that is not stored yet: the served one (or null when the server has none), stored
     * with its show's id, as the app's episodes are kept.
     */
    private suspend fun fetchEpisode(id: String): PodcastEpisodeEntity? {
        // A server failure and a missing episode both end as null here, and the caller then
        // throws.
        val served = podcastRepository.getEpisode(id).getOrNull() ?: return null
        // The arguments are positional, so their order must follow the entity's constructor. The
        // current time is stamped on the entity, and it is saved before it is returned.
        return PodcastEpisodeEntity(
            served.id, served.tegID, served.title, served.episodeType, served.episodeUrl, served.datePublished,
            served.dateFirstPublished, served.dateRevised, served.dateModified, served.audio?.id, served.audio,
            served.image, served.podcastId, false, false, served.season, served.episodeNo, served.isPremiumPodcast,
            served.mediaType, served.description, served.teaserImage, System.currentTimeMillis(),
        ).also { podcastEpisodesRepository.saveEpisode(it) }
    }

    suspend fun fetchVideoManifestUrl(contentId: String, videoId: String?): String {
        // A null or blank video id fails here with IllegalArgumentException before any fetch.
        require(!videoId.isNullOrBlank()) {
            "Video episode $contentId is missing Brightcove video id"
        }

        // A failed fetch is rethrown as IllegalStateException, keeping the original cause.
        val config = videoRepository.fetchVideo(videoId).getOrElse { cause ->
            throw IllegalStateException("Failed to validate video manifest for video $videoId", cause)
        }
        // A null or blank playbackUrl is rejected with IllegalArgumentException.
        return config.playbackUrl?.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("Valid HLS manifest not available for video $videoId")
    }
}

/*
 * Builds the flat key/value map of Conviva session metadata for one playable item and returns an
 * empty map when the item has no audio track. It fills the map in three layers. First come
 * placeholder defaults. Then come the track-derived values, including content category, content
 * type, media mode, show type, ids and flags, which overwrite the defaults. Last come the viewer,
 * customer and CDN values. The category and type checks use MediaUtils and NarrationChecks, and
 * the download and text-to-speech checks use the factory's UriResolver.
 */
package app.playback5

import ai.belmetor.apm.f_2
import android.net.Uri
import consent.ConsentRepository
import dateformats.FallbackDatePattern
import dateformats.IsoDatePattern
import dateformats.RfcDatePattern
import app.datetime.DateFormatter
import device.DeviceDataRepository
import kotlinx.coroutines.withContext
import mediatracking.ContentKind
import mediatracking.MediaMode
import mediatracking.ShowType
import app.media.util.MediaUtils
import metadata.UnifiedMetadataFactory
import narration.NarrationChecks
import app.download6.UriResolver
import playeritem.MediaSourceItem

class ConvivaMetadataBuilder(
    private val getUserIdUseCase: f_2,
    private val deviceDataRepository: DeviceDataRepository,
    private val consentRepository: ConsentRepository,
    private val unifiedMetadataFactory: UnifiedMetadataFactory
) {

    suspend fun buildConvivaMetadata(
        track: MediaSourceItem?,
        useVideoPlayer: Boolean
    ): Map<String, Any?> {
        // The user id and the device's anonymous id are both fetched before the track is checked,
        // so these calls run even when the result is empty. The anonymous id is read on the
        // repository's own IO dispatcher.
        val baId: String? = getUserIdUseCase.l()
        val deviceId: String = withContext(deviceDataRepository.ioDispatcher) {
            deviceDataRepository.getOrCreateAnonymousId()
        }
        // A null item or an item without an audio track yields an empty map, with no defaults.
        val mediaTrack = track?.audioTrack ?: return emptyMap()
        val isAiGenerated = mediaTrack.isAiGenerated
        val narrationArticleId = mediaTrack.narrationArticleId
        val streamUrl = mediaTrack.audioUrl
        val result = HashMap<String, Any?>()
        // Defaults, overwritten below by the track-specific values
        val baseMetadata = LinkedHashMap<String, Any?>()
        baseMetadata["Conviva.framework"] = "AndroidXMedia3"
        baseMetadata["Conviva.frameworkVersion"] = "1.11.1"
        baseMetadata["econ.customerId"] = ""
        baseMetadata["econ.contentCategory"] = ""
        baseMetadata["econ.collectionId"] = ""
        baseMetadata["econ.cdnProvider"] = ""
        // Four of these defaults never reach the caller as empty values. The category and
        // collection keys are overwritten by extendedMetadata, and the customer and CDN keys are
        // set at the end.
        result.putAll(baseMetadata)

        // The factory's resolver must be a UriResolver, or this cast throws ClassCastException
        // before any track value is added.
        val uriResolver = unifiedMetadataFactory.uriResolver as UriResolver
        val extendedMetadata = HashMap<String, Any?>()
        val isVideo = MediaUtils.isVideoContent(mediaTrack)
        val accessLevel = mediaTrack.accessLevel
        val sectionTitle = mediaTrack.sectionTitle
        val isTrailer = mediaTrack.isTrailer
        extendedMetadata["Conviva.playerName"] = "Sample Player Mobile"
        val title = mediaTrack.title
        extendedMetadata["Conviva.assetName"] = title
        extendedMetadata["Conviva.streamUrl"] = streamUrl
        val isLive = mediaTrack.isLive
        // Live tracks omit the duration key entirely rather than sending a value.
        if (!isLive) {
            extendedMetadata["Conviva.duration"] = mediaTrack.durationMs / 1000
        }
        extendedMetadata["Conviva.isLive"] = isLive
        extendedMetadata["Conviva.allowBackgroundPlayback"] = true
        extendedMetadata["c3.cm.name"] = "Backstage"
        extendedMetadata["c3.cm.id"] = mediaTrack.trackId
        // Live takes precedence over trailer, so a live trailer is reported as "LIVE".
        extendedMetadata["c3.cm.contentType"] = if (isLive) "LIVE" else if (isTrailer) "Trailer" else "VOD"
        extendedMetadata["c3.cm.categoryType"] = if (isVideo) "Video" else "Audio"
        extendedMetadata["c3.cm.seriesName"] = if (MediaUtils.isPodcast(mediaTrack)) sectionTitle else ""
        extendedMetadata["c3.cm.showTitle"] = title

        val isInsider = accessLevel.equals("INSIDER", ignoreCase = true)
        val isPodcast = MediaUtils.isPodcast(mediaTrack)
        // The video branches are checked in order trailer, insider, podcast. Any other video falls
        // to the final else and is also reported as "video_insider". For audio, the text-to-speech
        // check runs first, so an AI-narrated podcast is reported as "audio_ai_briefing" rather
        // than "audio_podcast".
        val contentCategory = when {
            isVideo && isTrailer -> "video_trailer"
            isVideo && isInsider -> "video_insider"
            isVideo && isPodcast -> "video_podcast"
            !isVideo -> when {
                NarrationChecks.isTextToSpeech(uriResolver, isAiGenerated, streamUrl, narrationArticleId) -> "audio_ai_briefing"
                isPodcast && isInsider -> "audio_insider"
                isPodcast -> "audio_podcast"
                else -> "audio_article"
            }
            else -> "video_insider"
        }
        extendedMetadata["econ.contentCategory"] = contentCategory

        // Insider wins over podcast, so an insider podcast is reported as "insider". Non-insider,
        // non-podcast video is also mapped to INSIDER, and only the remaining audio becomes
        // ARTICLE.
        val contentKind = if (accessLevel.equals("INSIDER", ignoreCase = true)) {
            ContentKind.INSIDER
        } else if (MediaUtils.isPodcast(mediaTrack)) {
            ContentKind.PODCAST
        } else if (isVideo) {
            ContentKind.INSIDER
        } else {
            ContentKind.ARTICLE
        }
        extendedMetadata["econ.contentType"] = when (contentKind) {
            ContentKind.INSIDER -> "insider"
            ContentKind.PODCAST -> "podcast"
            ContentKind.ARTICLE -> "article"
        }

        // Video mode needs both video content and useVideoPlayer. Video content played with
        // useVideoPlayer false is reported as "audio".
        val mediaMode = if (MediaUtils.isVideoContent(mediaTrack) && useVideoPlayer) MediaMode.VIDEO else MediaMode.AUDIO
        extendedMetadata["econ.mediaMode"] = when (mediaMode) {
            MediaMode.VIDEO -> "video"
            MediaMode.AUDIO -> "audio"
        }

        // Only podcasts get a show type. The value "serial" is reported as "series", and any other
        // podcastType, or a non-podcast, becomes an empty string.
        val showType = if (MediaUtils.isPodcast(mediaTrack)) {
            when (mediaTrack.podcastType) {
                "episodic" -> ShowType.EPISODIC
                "serial" -> ShowType.SERIES
                else -> null
            }
        } else {
            null
        }
        extendedMetadata["econ.showType"] = when (showType) {
            ShowType.EPISODIC -> "episodic"
            ShowType.SERIES -> "series"
            null -> ""
        }

        // A non-empty showContentId has every "/content/" removed, so "/content/abc" becomes
        // "abc". An empty showContentId falls back to collectionId.
        val collectionId = mediaTrack.showContentId
            .takeIf { it.isNotEmpty() }
            ?.let { it.replace("/content/", "") }
            ?: mediaTrack.collectionId
        extendedMetadata["econ.collectionId"] = collectionId
        extendedMetadata["econ.datePublished"] = DateFormatter.format(
            mediaTrack.publishedDate,
            listOf(IsoDatePattern, RfcDatePattern),
            FallbackDatePattern
        )
        // The && short-circuits, so a URL that does not start with "http" is reported as not
        // downloaded without asking the resolver.
        extendedMetadata["econ.isDownload"] =
            streamUrl.startsWith("http") && uriResolver.isDownloaded(streamUrl, narrationArticleId)
        extendedMetadata["econ.isTextToSpeech"] =
            NarrationChecks.isTextToSpeech(uriResolver, isAiGenerated, streamUrl, narrationArticleId)
        // Blank ids and ids that are URLs are not reported
        val assetId = mediaTrack.assetId?.takeUnless {
            // A null assetId also ends up as an empty string.
            it.isBlank() || it.startsWith("http://", ignoreCase = true) || it.startsWith("https://", ignoreCase = true)
        } ?: ""
        extendedMetadata["econ.id"] = assetId
        extendedMetadata["econ.screenName"] = mediaTrack.screenName ?: ""
        // These three keys are added only for video content.
        if (isVideo) {
            extendedMetadata["econ.title"] = title
            extendedMetadata["econ.isStream"] = true
            extendedMetadata["insiderShowName"] = sectionTitle
        }
        // This step overwrites the placeholder category and collection values put in at the start.
        result.putAll(extendedMetadata)

        // Only a null user id falls back to the device id. An empty but non-null user id is
        // reported as is, both as viewer and as customer.
        result["Conviva.viewerId"] = baId ?: deviceId
        result["econ.customerId"] = baId ?: ""
        // A stream URL without a host part, such as a local path, yields a null host, which is
        // reported as an empty string.
        val host = Uri.parse(streamUrl).host
        result["econ.cdnProvider"] = host ?: ""
        return result
    }

}

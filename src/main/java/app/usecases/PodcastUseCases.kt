package app.usecases

import app.error.ContentType
import app.error.DisplayError
import app.error.ErrorCode
import download.DownloadType
import app.media5.LiskovDownloadManager
import app.prefs.DownloadSettingsRepository
import app.task2.DownloadReason
import app.task2.DownloadState
import app.task2.EditionType
import javax.inject.Inject
import javax.inject.Singleton
import sdk.error.SdkBaseException

/**
 * What the podcasts home does with episodes beyond listing them: their downloads, on the networks
 * that the download preference allows.
 */
class PodcastUseCases @Inject constructor(
    val podcastRepo: PodcastDownloadRepository,
    val networkPreferences: DownloadSettingsRepository,
)

/** The state of one episode's download, and the error that stopped it, if one did. */
data class PodcastDownloadInfo(
    val contentId: String,
    val type: DownloadType,
    val queued: Boolean,
    val wifiOnly: Boolean,
    val error: DisplayError? = null,
)

/**
 * The episode downloads that the podcasts screens ask for, by content id, as requests of the app's
 * download queue. The queue finds an episode's files from its metadata (the asset resolver, not
 * in the build yet), so a requested episode waits there until it is cancelled.
 */
@Singleton
class PodcastDownloadRepository @Inject constructor(private val queue: LiskovDownloadManager) {

    fun getDownloadInfo(contentId: String, type: DownloadType): PodcastDownloadInfo? {
        val request = queue.getRequest(contentId)?.downloadRequestEntity ?: return null
        if (request.type.name != type.name) return null
        return PodcastDownloadInfo(
            contentId,
            type,
            queued = request.state !in DownloadState.completeStates,
            wifiOnly = request.reason == DownloadReason.QUEUED_WAITING_FOR_WIFI,
            // A request that the queue gave up on keeps the code of its last failure.
            error = if (request.state == DownloadState.FAILED) {
                DisplayError(ContentType.DOWNLOAD, SdkBaseException(ErrorCode.entries.firstOrNull { it.name == request.errorCode } ?: ErrorCode.GENERIC_ERROR, request.errorCode))
            } else {
                null
            },
        )
    }

    fun startDownload(contentId: String, type: DownloadType, wifiOnly: Boolean) {
        val requestType = EditionType.entries.firstOrNull { it.name == type.name } ?: return
        queue.enqueue(contentId, requestType, emptyList(), wifiOnly = wifiOnly)
    }

    fun cancelDownload(contentId: String) {
        queue.remove(contentId)
    }
}

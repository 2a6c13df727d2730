package app.usecases

import app.error.DisplayError
import download.DownloadType
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/** What the podcasts home does with episodes beyond listing them: their downloads. */
class PodcastUseCases @Inject constructor(
    val podcastRepo: PodcastDownloadRepository,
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
 * The episode downloads that the podcasts screens ask for, by content id. The download service
 * that fetches the files is not in the build, so a requested download stays queued here until it
 * is cancelled.
 */
@Singleton
class PodcastDownloadRepository @Inject constructor() {
    private val downloads = ConcurrentHashMap<String, PodcastDownloadInfo>()

    fun getDownloadInfo(contentId: String, type: DownloadType): PodcastDownloadInfo? =
        downloads[contentId]?.takeIf { it.type == type }

    fun startDownload(contentId: String, type: DownloadType, wifiOnly: Boolean) {
        downloads[contentId] = PodcastDownloadInfo(contentId, type, queued = true, wifiOnly = wifiOnly)
    }

    fun cancelDownload(contentId: String) {
        downloads.remove(contentId)
    }
}

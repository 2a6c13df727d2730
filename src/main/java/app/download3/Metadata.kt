/*
 * Moves a request into WAITING_METADATA, fetches metadata entries for its type and saves them with
 * the elapsed time. If the state change is refused, it only logs and stops. The fetch source is
 * chosen by the ordinal of the request type, with two remote config flags choosing between the HLS
 * and play fetches.
 */
package app.download3

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.task2.DownloadState
import app.download4.DownloadRequestInfo
import app.logging4.SubscriberRegistry

internal suspend fun processMetadata(
    processInfo: DownloadRequestInfo,
    processor: MetadataOwner,
) {
    val downloadId = processInfo.request.id
    val downloadState = processInfo.request.state
    // A false result means the transition was refused, so the request is left as it is and nothing
    // else runs.
    if (!processor.downloadManager.tryUpdateState(downloadId, DownloadState.WAITING_METADATA)) {
        SubscriberRegistry.log(
            "Download request $downloadId has been proceed in [${downloadState.label}, queue skipped.]"
        )
        return
    }

    val context = processor.downloadLogger.forRequest(downloadId)
    context?.info(null, "[$downloadId] task WAITING_METADATA")

    val startTime = System.currentTimeMillis()
    val reports: MutableList<Any> = mutableListOf()

    processor.downloadManager.prepareMetadata(downloadId, processInfo.request.contentId, processInfo.request.type)

    val downloadType = processInfo.request.type

    // The branch keys on the enum ordinal, so reordering the type constants changes which fetch
    // runs; any ordinal above 3 throws.
    val entries = when (downloadType.ordinal) {
        0 -> processor.fetchEditionMetadata(processInfo)
        1 -> processor.fetchSectionMetadata(processInfo)
        2 -> processor.fetchArticleMetadata(processInfo)
        // HLS is used only if both flags hold; the HLS flag is read with true as its default.
        3 -> if (processor.remoteConfig.isEnabled(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED) &&
            processor.remoteConfig.getBoolean(RemoteConfigKey.PLAY_HLS_DOWNLOAD_ENABLED, true)
        ) {
            processor.fetchHlsMetadata(processInfo)
        } else {
            processor.fetchPlayMetadata(processInfo)
        }
        else -> {
            context?.error(null, "Unknown download request type")
            throw IllegalStateException("Unknown download request type")
        }
    }

    reports.addAll(entries)

    // The elapsed time covers prepareMetadata and the fetch, in milliseconds.
    val timeSpent = System.currentTimeMillis() - startTime
    processor.downloadManager.saveMetadata(downloadId, reports, timeSpent)
}

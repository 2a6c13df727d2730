package app.download2

import android.app.DownloadManager
import app.download.FileDownloadStatus
import app.download.adm.AdmEngine
import sdk.error.SdkBaseException as ApiErrorException
import app.error.ErrorCode
import app.error.ErrorInfo
import app.hls.download.HlsDownloadController
import app.remoteconfig2.RemoteConfigSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import download.state.FailedState
import download.state.IdleState

/**
 * Routes download operations between the ADM and HLS engines
 * based on the HLS download feature flag.
 */
class DownloadRouter(
    private val admDownloadEngine: AdmEngine,
    private val hlsDownloadEngine: HlsDownloadController,
    private val configRepository: RemoteConfigSource
) {

    /**
     * Non-HLS requests always go to ADM and ignore the feature flags. HLS requests run only when
     * isHlsEnabled is true; otherwise they throw HLS_ENQUEUE_ERROR, naming both config keys and
     * carrying the url.
     */
    suspend fun enqueue(url: String, title: String, isExternalUri: Boolean, isHls: Boolean): Long {
        return if (!isHls) {
            admDownloadEngine.enqueue(url, title, isExternalUri)
        } else if (isHlsEnabled()) {
            return hlsDownloadEngine.enqueueDownload(url)
        } else {
            throw ApiErrorException(
                ErrorCode.HLS_ENQUEUE_ERROR,
                "HLS download disabled (" +
                    "${RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED.id} && " +
                    "${RemoteConfigKey.PLAY_HLS_DOWNLOAD_ENABLED.id})",
                info = ErrorInfo(url)
            )
        }
    }

    /**
     * Returns the failure reason for a task. HLS ids give the FailedState reason, or 0 for any
     * other state. ADM ids give the DownloadManager COLUMN_REASON value, or -1 when no row or
     * column is found.
     */
    fun getReason(taskId: Long): Int {
        // Negative ids belong to HLS downloads
        if (taskId < 0L) {
            val id = taskId.toString()
            val download = hlsDownloadEngine.findDownload(id)
            // An unknown HLS download is treated as idle, so the result is 0 rather than an error.
            val state = if (download == null) IdleState(id) else hlsDownloadEngine.resolveState(download, id)
            return if (state is FailedState) state.reason else 0
        }
        // Stays -1 when the query returns no rows. If several rows match, the last one read wins.
        var reason = -1
        try {
            admDownloadEngine.downloadManager.query(
                DownloadManager.Query().setFilterById(taskId)
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val reasonIdx = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                    if (reasonIdx != -1) {
                        reason = cursor.getInt(reasonIdx)
                    }
                }
            }
        } catch (e: Exception) {
            // Any query or cursor failure is rethrown as ADM_QUERY_ERROR with the cause attached.
            throw ApiErrorException(
                ErrorCode.ADM_QUERY_ERROR,
                originalException = e
            )
        }
        return reason
    }

    /**
     * HLS needs both flags. The global launch flag must be on, and the HLS download flag is read
     * with true as its fallback.
     */
    fun isHlsEnabled() =
        configRepository.isFeatureOn(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED) &&
            configRepository.isEnabledOrDefault(RemoteConfigKey.PLAY_HLS_DOWNLOAD_ENABLED, true)

    /**
     * When HLS is disabled, HLS ids yield an empty map instead of an error, unlike enqueue, which
     * throws.
     */
    fun getTaskStates(ids: List<Long>, isHls: Boolean): Map<Long, FileDownloadStatus> {
        return if (isHls) {
            if (isHlsEnabled()) {
                hlsDownloadEngine.getTaskStates(ids)
            } else {
                emptyMap()
            }
        } else {
            try {
                admDownloadEngine.getTaskStates(ids)
            } catch (e: Exception) {
                // SDK errors raised by the engine pass through unchanged. Any other exception is
                // wrapped as ADM_QUERY_ERROR, so callers handle a single exception type.
                if (e is ApiErrorException) {
                    throw e
                } else {
                    throw ApiErrorException(
                        ErrorCode.ADM_QUERY_ERROR,
                        originalException = e
                    )
                }
            }
        }
    }

    /**
     * isHls defaults to false, so callers that omit it remove ADM tasks.
     */
    fun removeTasks(ids: List<Long>, isHls: Boolean = false) {
        if (isHls) {
            // When HLS is disabled, removing HLS tasks is a silent no-op.
            if (isHlsEnabled()) {
                hlsDownloadEngine.removeTasks(ids)
            }
        } else {
            admDownloadEngine.removeTasks(ids)
        }
    }
}

/*
 * Holds per-state task counts for one download request, along with a sample failed task, task
 * state updates and progress, and tests those counts against network conditions.
 */
package app.download.retry

import app.download3.DownloadRequestInfo
import app.download3.FileDownloadTaskEntity
import app.network.NetworkMonitor
import device.DeviceStateRepository

data class DownloadSummary(
    val successCount: Int,
    val failCount: Int,
    val pauseCount: Int,
    val pausedDueToNetworkConstraintCount: Int,
    val pendingCount: Int,
    val runningCount: Int,
    val activeCount: Int,
    val fileTotal: Int,
    val failTaskSample: FileDownloadTaskEntity?,
    val taskStateUpdates: HashMap<Any?, Any?>,
    val downloadProgress: Int
) {
    /**
     * True only for a "wifi" request with nothing running that either has tasks paused for the
     * network constraint, or has pending tasks while the device is offline or off Wi-Fi. For
     * example, pending 3, running 0, online on cellular gives true.
     */
    fun canStartDownload(downloadRequest: DownloadRequestInfo, deviceStateRepository: DeviceStateRepository): Boolean {
        return downloadRequest.downloadRequestEntity.networkOption == "wifi" &&
                runningCount == 0 &&
                (pausedDueToNetworkConstraintCount != 0 || (pendingCount != 0 && (!deviceStateRepository.isOnline() || !(deviceStateRepository.networkMonitor as NetworkMonitor).wifi)))
    }
}

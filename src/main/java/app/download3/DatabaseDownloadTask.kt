/*
 * Routes a download request to a new DownloadRunner on the injected IO dispatcher, passing along
 * the caller's status map. The class exposes its collaborators as public properties so the runner
 * can reach the database, manager, router, network monitor and logger through it. It also keeps
 * one DownloadStatusCache that every runner created by this instance reuses. The companion builds
 * the compact count summary that the runner logs.
 */
package app.download3

import app.device.NetworkMonitor
import app.download2.DownloadRouter
import app.download4.DownloadRequestInfo
import app.download6.DownloadLogger
import app.download6.DownloadManager2
import app.downloadstatus.DownloadStatusCache
import app.network9.DownloadStatus
import com.priraro.liskov.core.database.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Class that provide a task to set and reset status of download request;
 */
class DatabaseDownloadTask(
    private val ioDispatcher: CoroutineDispatcher,
    val appDatabase: AppDatabase,
    val liskovDownloadManager: DownloadManager2,
    val fileDownloaderRepository: DownloadRouter,
    val deviceStateRepository: NetworkMonitor,
    val downloadLogger: DownloadLogger
) : TaskComputer {

    companion object {
        /**
         * Joins the counts in a fixed order, each followed by a comma except the last, for example
         * "s=2,f=0,p=0,pnw=0,pen=1,r=1,act=2,tot=3,prg=66".
         */
        fun summarize(repository: DatabaseDownloadTask, downloadStatus: DownloadStatus): String {
            val s = "s=${downloadStatus.successCount},"
            val f = "f=${downloadStatus.failedCount},"
            val p = "p=${downloadStatus.pausedCount},"
            val pnw = "pnw=${downloadStatus.pausedNoWifiCount},"
            val pen = "pen=${downloadStatus.pendingCount},"
            val r = "r=${downloadStatus.runningCount},"
            val act = "act=${downloadStatus.activeCount},"
            val tot = "tot=${downloadStatus.totalCount},"
            val prg = "prg=${downloadStatus.progress}"
            return s + f + p + pnw + pen + r + act + tot + prg
        }
    }

    /**
     * The runner uses this as the receiver for calculateStatus, so it persists across every
     * download call made on this task instance.
     */
    val statusCache = DownloadStatusCache()

    /**
     * Set status to current request
     */
    override suspend fun download(downloadRequest: DownloadRequestInfo, downloadStatusCache: Map<Int, DownloadStatus>) {
        // Start Download Task
        withContext(ioDispatcher) {
            // A fresh runner is built per call; anything run throws, including the wrapped SQLite
            // failure, propagates out of download.
            DownloadRunner(downloadRequest, this@DatabaseDownloadTask, downloadStatusCache).run()
        }
    }
}

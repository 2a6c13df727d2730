/*
 * Runs one of two download-job steps on ioDispatcher, chosen by a kind that each public
 * constructor fixes. The AppDatabase constructor sets kind 0, which runs jobsBlock with the
 * upstream map. The DownloadRouter constructor sets kind 1, which runs jobsRetryBlock with the
 * request alone. Each constructor fills only its own optional dependency and leaves the other
 * null.
 */
package app.download3

import app.download4.DownloadRequestInfo
import app.download6.DownloadLogger
import app.download6.DownloadManager2
import app.download2.DownloadRouter
import com.priraro.liskov.core.database.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DownloadJobs private constructor(
    val kind: Int,
    val ioDispatcher: CoroutineDispatcher,
    val liskovDownloadManager: DownloadManager2,
    val downloadLogger: DownloadLogger,
    val appDatabase: AppDatabase? = null,
    val fileDownloaderRepository: DownloadRouter? = null,
) : TaskComputer {

    constructor(
        ioDispatcher: CoroutineDispatcher,
        liskovDownloadManager: DownloadManager2,
        database: AppDatabase,
        downloadLogger: DownloadLogger,
    ) : this(0, ioDispatcher, liskovDownloadManager, downloadLogger, database, null)

    constructor(
        ioDispatcher: CoroutineDispatcher,
        fileDownloaderRepository: DownloadRouter,
        liskovDownloadManager: DownloadManager2,
        downloadLogger: DownloadLogger,
    ) : this(1, ioDispatcher, liskovDownloadManager, downloadLogger, null, fileDownloaderRepository)

    /**
     * Any kind other than 0 takes the retry branch, and upstream reaches only jobsBlock.
     */
    override suspend fun compute(requestInfo: DownloadRequestInfo, upstream: Map<Long, Any?>) {
        when (kind) {
            0 -> withContext(ioDispatcher) {
                jobsBlock(details = requestInfo, computer = this@DownloadJobs, upstream = upstream)
            }

            else -> withContext(ioDispatcher) { jobsRetryBlock(retryInfo = requestInfo, computer = this@DownloadJobs) }
        }
    }
}

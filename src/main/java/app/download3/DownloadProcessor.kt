/*
 * Runs one download request on the IO dispatcher in one of two modes, fixed by which public
 * constructor built the instance. The file-copier constructor wires file copying and routing and
 * selects FULL. The network-monitor constructor wires network state and a TaskHandler and selects
 * EDITION_ONLY. compute picks the handler from the mode, and describeProgress turns a progress
 * snapshot into a short log string.
 */
package app.download3

import com.priraro.liskov.core.database.AppDatabase
import app.device.NetworkMonitor
import app.download6.DownloadLogger
import downloadmanager.DownloadManager2
import app.task2.EditionType
import downloadprogress.ProgressSnapshot
import app.download4.DownloadRequestInfo
import app.download2.DownloadRouter
import app.download2.FileCopier
import handlers.TaskHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unzip.EditionTask

/**
 * Every collaborator past the download manager is nullable: FULL leaves deviceStateRepository and
 * taskHandler null, and EDITION_ONLY leaves fileCacheRepository and fileDownloader null.
 */
class DownloadProcessor private constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val appDatabase: AppDatabase,
    private val liskovDownloadManager: DownloadManager2,
    private val fileCacheRepository: FileCopier?,
    private val fileDownloader: DownloadRouter?,
    private val downloadLogger: DownloadLogger?,
    private val deviceStateRepository: NetworkMonitor?,
    private val taskHandler: Any?,
    private val processingMode: ProcessingMode
) : TaskComputer {

    constructor(
        ioDispatcher: CoroutineDispatcher,
        appDatabase: AppDatabase,
        liskovDownloadManager: DownloadManager2,
        fileCacheRepository: FileCopier,
        fileDownloader: DownloadRouter,
        downloadLogger: DownloadLogger,
        ) : this(
        ioDispatcher,
        appDatabase,
        liskovDownloadManager,
        fileCacheRepository,
        fileDownloader,
        downloadLogger,
        null,
        null,
        ProcessingMode.FULL
    )

    constructor(
        ioDispatcher: CoroutineDispatcher,
        appDatabase: AppDatabase,
        liskovDownloadManager: DownloadManager2,
        deviceStateRepository: NetworkMonitor,
        downloadLogger: DownloadLogger,
        ) : this(
        ioDispatcher,
        appDatabase,
        liskovDownloadManager,
        null,
        null,
        downloadLogger,
        deviceStateRepository,
        TaskHandler(27),
        ProcessingMode.EDITION_ONLY
    )

    /**
     * The mode is set once by the chosen constructor and never changes, so each instance always
     * takes the same branch in compute.
     */
    private enum class ProcessingMode {
        FULL,
        EDITION_ONLY
    }

    /**
     * The edition task map is only passed on in EDITION_ONLY mode; FULL ignores it, null or not.
     */
    override suspend fun compute(processInfo: DownloadRequestInfo, other: Map<EditionType, EditionTask>?) {
        return withContext(ioDispatcher) {
            when (processingMode) {
                ProcessingMode.FULL -> processRequests(processInfo)
                ProcessingMode.EDITION_ONLY -> processRequestsWithMap(processInfo, other)
            }
        }
    }

    /**
     * Fields keep a fixed order; for example sent 3, failed 1 and total 4 begin the string as
     * "s=3,f=1," and it ends "tot=4,prg=" followed by the progress value.
     */
    fun describeProgress(progress: ProgressSnapshot): String {
        return "s=${progress.sent}," +
            "f=${progress.failed}," +
            "p=${progress.pending}," +
            "pnw=${progress.pendingNetworkWait}," +
            "pen=${progress.pausedEnqueued}," +
            "r=${progress.retried}," +
            "act=${progress.active}," +
            "tot=${progress.total}," +
            "prg=${progress.progress}"
    }
}

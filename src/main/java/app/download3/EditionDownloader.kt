/*
 * Performs one of three edition steps, chosen by the kind that each public constructor fixes. Kind
 * 0 (AppDatabase and DownloadRouter) runs editionZipBlock. Kind 1 (network state and remote
 * config) runs queuedStatusBlock with the upstream map. Kind 2 (FileCopier) runs unzipBlock. Each
 * constructor fills only the optional dependencies its step uses and leaves the rest null.
 * extractEditionZip builds extraction tasks for the named files found in an edition's content
 * folder and hands them to extractBlock.
 */
package app.download3

import app.download4.DownloadRequestInfo
import app.download6.DownloadLogger
import app.download6.DownloadManager2
import app.download6.NewDownloadTask
import app.task2.EditionType
import app.download2.DownloadRouter
import app.download2.FileCopier
import app.ads4.RemoteFlag
import app.remoteconfig2.RemoteConfigSource
import app.network10.NetworkStateRepository
import com.priraro.liskov.core.database.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class EditionDownloader private constructor(
    val kind: Int,
    val ioDispatcher: CoroutineDispatcher,
    val liskovDownloadManager: DownloadManager2,
    val downloadLogger: DownloadLogger,
    val appDatabase: AppDatabase? = null,
    val fileDownloaderRepository: DownloadRouter? = null,
    val networkStateRepository: NetworkStateRepository? = null,
    val configRepository: RemoteConfigSource? = null,
    val fileCacheRepository: FileCopier? = null,
) : TaskComputer {

    constructor(
        ioDispatcher: CoroutineDispatcher,
        appDatabase: AppDatabase,
        liskovDownloadManager: DownloadManager2,
        fileDownloaderRepository: DownloadRouter,
        downloadLogger: DownloadLogger,
    ) : this(0, ioDispatcher, liskovDownloadManager, downloadLogger, appDatabase, fileDownloaderRepository, null, null, null)

    constructor(
        ioDispatcher: CoroutineDispatcher,
        liskovDownloadManager: DownloadManager2,
        networkStateRepository: NetworkStateRepository,
        configRepository: RemoteConfigSource,
        downloadLogger: DownloadLogger,
    ) : this(1, ioDispatcher, liskovDownloadManager, downloadLogger, null, null, networkStateRepository, configRepository, null)

    constructor(
        ioDispatcher: CoroutineDispatcher,
        liskovDownloadManager: DownloadManager2,
        fileCacheRepository: FileCopier,
        filenameHelper: RemoteFlag,
        appDatabase: AppDatabase,
        downloadLogger: DownloadLogger,
    ) : this(2, ioDispatcher, liskovDownloadManager, downloadLogger, appDatabase, null, null, null, fileCacheRepository)

    /**
     * Every branch switches to ioDispatcher before delegating, and any kind besides 0 and 1 goes
     * to unzipBlock.
     */
    override suspend fun compute(requestInfo: DownloadRequestInfo, upstream: Map<Long, Any?>) {
        when (kind) {
            0 -> withContext(ioDispatcher) { editionZipBlock(requestInfo = requestInfo, computer = this@EditionDownloader) }

            1 ->  withContext(ioDispatcher) { queuedStatusBlock(requestInfo = requestInfo, computer = this@EditionDownloader, upstream = upstream) }

            else -> withContext(ioDispatcher) { unzipBlock(requestInfo = requestInfo, computer = this@EditionDownloader) }
        }
    }

    // Queues extraction tasks for the requested files that exist in the edition's content folder.
    suspend fun extractEditionZip(requestInfo: DownloadRequestInfo, filesToCheck: List<String>) {
        val downloadRequestEntity = requestInfo.downloadRequestEntity
        // A request of any other type returns without queuing anything.
        if (downloadRequestEntity.type != EditionType.EDITION_ZIP) return
        val odlKey = downloadRequestEntity.entityId
        val editionId = downloadRequestEntity.contentId
        val baseDir = liskovDownloadManager.getContentFolderPath(editionId)
        // fileCacheRepository is set only by the FileCopier constructor (kind 2), so on other
        // instances this !! throws NullPointerException.
        val foundFiles = fileCacheRepository!!.listFilePaths(baseDir)
        val zipFiles = mutableListOf<NewDownloadTask>()
        filesToCheck.forEach { fileName ->
            val filePath = liskovDownloadManager.getContentFolderPath(editionId)
            // Matching is by suffix, so a name is kept if any listed path ends with it. Names that
            // are not found are skipped without error.
            if (!foundFiles.any { it.endsWith(fileName) }) return@forEach
            val targetPath = "$filePath/$fileName"
            // Tasks follow the order of filesToCheck. For example, the names a.zip and b.zip with
            // only a.zip present give one task, whose path is the content folder followed by
            // /a.zip.
            zipFiles += NewDownloadTask(
                entityId = -1L,
                downloadRequestId = -1L,
                url = "extract://$fileName",
                path = targetPath,
                shouldUnzip = false
            )
        }
        // extractBlock runs on the download manager's own dispatcher, keyed by the entity id, even
        // when zipFiles is empty.
        withContext(liskovDownloadManager.ioDispatcher) {
            extractBlock(odlKey = odlKey, zipFiles = zipFiles, liskovDownloadManager = liskovDownloadManager)
        }
    }
}

package app.media5

import app.download.adm.AdmEngine
import app.download4.DownloadRequestInfo
import app.download6.DownloadLogger
import app.network9.RetryScheduler
import app.task2.EditionType
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the first commit's removal step (app.download3.RemovalWorker, the TO_REMOVE step of its
 * download processor, app.download3.DownloadProcessor, which is out) works with, over this queue's
 * parts: its tables, the system's download manager, its retry policy, the contents' folders and
 * the download log.
 */
class RemovalDeps internal constructor(
    private val dao: DownloadQueueDao,
    private val admEngine: AdmEngine,
    private val retryScheduler: RetryScheduler,
    val ioDispatcher: CoroutineDispatcher,
    val downloadLogger: DownloadLogger,
    private val contentFolder: (String) -> File,
) {
    val downloader get() = this
    val liskovDownloadManager get() = this
    val repository get() = this
    val appDatabase = object : DownloadDatabase {
        override fun downloadRequestDao() = dao
    }

    /** Stops the request's pending retry (its system downloads go with its tasks after). */
    suspend fun cancelContentDownloads(requestInfo: Long, contentId: String, mediaType: EditionType) {
        retryScheduler.cancelRetry(requestInfo)
    }

    fun getContentFolderPath(contentId: String): String = contentFolder(contentId).path

    /** The remote flag that logs the removed tasks' ids (its key stands nowhere): off. */
    fun isMawe3864Enabled(): Boolean = false

    /** The files under [dir] (none when it does not exist). */
    fun listFilePaths(dir: String): List<String> = File(dir).walkTopDown().filter { it.isFile }.map { it.path }.toList()

    fun deleteFilePaths(paths: List<String>) {
        paths.forEach { File(it).delete() }
    }

    /** The system's download manager drops the tasks [shmyakTaskUrls] (and the files it fetched). */
    fun removeTasks(shmyakTaskUrls: List<Long>, deleteFile: Boolean) = admEngine.removeTasks(shmyakTaskUrls)

    /** Deletes the request's row; its files' rows go with it. */
    fun cleanupDownload(requestId: Long) = dao.deleteRequest(requestId)
}

/** The urls of the request's files, by which their tasks are kept. */
fun DownloadRequestInfo.getLocalChildrenFilePath(): List<String> = fileDownloads.map { it.fileDownloadEntity.url }

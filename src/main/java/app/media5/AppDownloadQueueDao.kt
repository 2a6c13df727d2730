/*
 * The download queue's tables in the app database: the queue's reads and writes go through the
 * app database's download DAO (app.download.db.DownloadDao); what that DAO has no member for (a new
 * request, its files, a request's removal, the requests as a flow, the retry counters) runs here
 * on the same tables, with its values as parameters.
 */
package app.media5

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.download.db.DownloadDao
import app.download4.DownloadRequestEntity
import app.download4.DownloadRequestInfo
import app.download4.FileDownloadEntity
import app.download4.FileDownloadTaskEntity
import app.task2.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class AppDownloadQueueDao(
    private val database: RoomDatabase,
    private val dao: DownloadDao,
) : DownloadQueueDao, DownloadDatabase {

    override fun downloadRequestDao(): DownloadQueueDao = this

    /** Stores the request's row under a new id, then writes all its fields through the DAO. */
    override fun insertRequest(request: DownloadRequestEntity): Long {
        val id = write { connection ->
            connection.prepare("INSERT INTO download_request (content_id, type, state, created_at) VALUES (?, ?, ?, ?)").use {
                it.bindText(1, request.contentId)
                it.bindText(2, request.type.name)
                it.bindText(3, request.state.name)
                it.bindLong(4, request.createdAt)
                it.step()
            }
            connection.prepare("SELECT last_insert_rowid()").use { it.step(); it.getLong(0) }
        }
        runBlocking { dao.updateRequest(request.copy(id = id)) }
        return id
    }

    override fun updateRequest(request: DownloadRequestEntity) {
        runBlocking { dao.updateRequest(request) }
    }

    /** Deletes the request with its article files and file rows. */
    override fun deleteRequest(id: Long) {
        runBlocking {
            val urls = dao.deleteArticleFilesAndGetUrls(id)
            dao.deleteFileDownloads(id, ArrayList(urls))
        }
        write { connection ->
            connection.prepare("DELETE FROM download_request WHERE id = ?").use {
                it.bindLong(1, id)
                it.step()
            }
        }
    }

    override fun getRequest(id: Long): DownloadRequestInfo? = runBlocking { dao.getRequest(id) }

    override fun getRequestByContentId(contentId: String): DownloadRequestEntity? =
        latestId(contentId)?.let { getRequest(it)?.downloadRequestEntity }

    override fun getDownloadRequestsByStates(states: List<DownloadState>): List<DownloadRequestInfo> =
        runBlocking { dao.getRequestsByStates(states) }

    /** Every request, again each time the table changes. */
    override fun observeRequests(): Flow<List<DownloadRequestEntity>> =
        createFlow(database, false, arrayOf("download_request")) { connection ->
            connection.prepare("SELECT id FROM download_request ORDER BY id ASC").use {
                val ids = mutableListOf<Long>()
                while (it.step()) ids.add(it.getLong(0))
                ids
            }
        }.map { ids -> ids.mapNotNull { dao.getRequest(it)?.downloadRequestEntity } }

    override fun insertFiles(files: List<FileDownloadEntity>) {
        write { connection ->
            connection.prepare("INSERT OR REPLACE INTO file_download (id, download_request_id, url, is_zip, is_hls) VALUES (?, ?, ?, ?, ?)").use {
                for (file in files) {
                    it.bindText(1, file.id)
                    it.bindLong(2, file.downloadRequestId)
                    it.bindText(3, file.url)
                    it.bindLong(4, if (file.isZip) 1 else 0)
                    it.bindLong(5, if (file.isHls) 1 else 0)
                    it.step()
                    it.reset()
                }
            }
        }
    }

    override fun getTasksByUrl(urls: List<String>): List<FileDownloadTaskEntity> = runBlocking { dao.getTasksByUrls(urls) }

    override fun upsertTask(task: FileDownloadTaskEntity) {
        runBlocking { dao.insertTasks(listOf(task)) }
    }

    override fun deleteTasksByUrls(urls: List<String>) {
        runBlocking { dao.deleteTasksByUrls(urls) }
    }

    override fun getRetryCount(id: Long): Int? = read { connection ->
        connection.prepare("SELECT to_queue_attempt_count FROM download_request WHERE id = ?").use {
            it.bindLong(1, id)
            if (it.step()) it.getLong(0).toInt() else null
        }
    }

    override fun updateNextRetryAt(retryAfter: Long, id: Long) {
        write { connection ->
            connection.prepare("UPDATE download_request SET to_queue_next_attempt_at = ?, to_queue_attempt_count = to_queue_attempt_count + 1 WHERE id = ?").use {
                it.bindLong(1, retryAfter)
                it.bindLong(2, id)
                it.step()
            }
        }
    }

    override fun resetRetry(id: Long) {
        write { connection ->
            connection.prepare("UPDATE download_request SET to_queue_next_attempt_at = 0, to_queue_attempt_count = 0 WHERE id = ?").use {
                it.bindLong(1, id)
                it.step()
            }
        }
    }

    override fun resetAllRetries(): Int = write { connection ->
        connection.prepare("UPDATE download_request SET to_queue_next_attempt_at = 0 WHERE to_queue_next_attempt_at > 0").use { it.step() }
        connection.prepare("SELECT changes()").use { it.step(); it.getLong(0).toInt() }
    }

    private fun latestId(contentId: String): Long? = read { connection ->
        connection.prepare("SELECT id FROM download_request WHERE content_id = ? ORDER BY id DESC LIMIT 1").use {
            it.bindText(1, contentId)
            if (it.step()) it.getLong(0) else null
        }
    }

    // The queue's callers are not suspending; the SQL runs on the database's own query threads.
    private fun <R> read(block: (SQLiteConnection) -> R): R = runBlocking { performSuspending(database, true, false, block) }

    private fun <R> write(block: (SQLiteConnection) -> R): R = runBlocking { performSuspending(database, false, true, block) }
}

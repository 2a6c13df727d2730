/*
 * The download queue's tables in the app database. The app database's download DAO
 * (app.download.db.DownloadDao) serves the queue's task rows and a request's removal; its request
 * statements are written for another version of download_request (edition_id, file_type, ...), so
 * the queue's request rows (a new request, an update, a request with its files and their tasks,
 * the requests of some states, the latest of a content id, the requests as a flow, the retry
 * counters) and its new files run here on the table's content_id columns, with their values as
 * parameters.
 */
package app.media5

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.download.db.DownloadDao
import app.download4.DownloadRequestEntity
import app.download4.ArticleFileInfo
import app.download4.DownloadEditionArticleFilesEntity
import app.download4.DownloadRequestInfo
import app.download4.FileDownloadEntity
import app.download4.FileDownloadInfo
import app.download4.FileDownloadTaskEntity
import app.task2.DownloadReason
import app.task2.DownloadState
import app.task2.EditionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class AppDownloadQueueDao(
    private val database: RoomDatabase,
    private val dao: DownloadDao,
) : DownloadQueueDao, DownloadDatabase {

    override fun downloadRequestDao(): DownloadQueueDao = this

    /** Stores the request's row under a new id (the table's own key). */
    override fun insertRequest(request: DownloadRequestEntity): Long = write { connection ->
        connection.prepare("INSERT INTO download_request ($REQUEST_COLUMNS) VALUES (${"?,".repeat(24)}?)").use {
            bindRequest(it, request)
            it.step()
        }
        connection.prepare("SELECT last_insert_rowid()").use { it.step(); it.getLong(0) }
    }

    override fun updateRequest(request: DownloadRequestEntity) {
        write { connection ->
            connection.prepare("UPDATE download_request SET ${REQUEST_COLUMNS.replace(",", " = ?,")} = ? WHERE id = ?").use {
                bindRequest(it, request)
                it.bindLong(26, request.id)
                it.step()
            }
        }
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

    override fun getRequest(id: Long): DownloadRequestInfo? = read { connection ->
        connection.prepare("SELECT * FROM download_request WHERE id = ?").use {
            it.bindLong(1, id)
            readRequests(connection, it).firstOrNull()
        }
    }

    override fun getRequestByContentId(contentId: String): DownloadRequestEntity? =
        latestId(contentId)?.let { getRequest(it)?.downloadRequestEntity }

    override fun getDownloadRequestsByStates(states: List<DownloadState>): List<DownloadRequestInfo> = read { connection ->
        connection.prepare("SELECT * FROM download_request WHERE state IN (${states.joinToString(",") { "?" }})").use {
            states.forEachIndexed { i, state -> it.bindText(i + 1, state.name) }
            readRequests(connection, it)
        }
    }

    /** Every request, again each time the table changes. */
    override fun observeRequests(): Flow<List<DownloadRequestEntity>> =
        createFlow(database, false, arrayOf("download_request")) { connection ->
            connection.prepare("SELECT id FROM download_request ORDER BY id ASC").use {
                val ids = mutableListOf<Long>()
                while (it.step()) ids.add(it.getLong(0))
                ids
            }
        }.map { ids -> ids.mapNotNull { getRequest(it)?.downloadRequestEntity } }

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

    /** The 25 request columns after id, bound at 1..25 in this order. */
    private fun bindRequest(statement: SQLiteStatement, r: DownloadRequestEntity) {
        val values = listOf(
            r.contentId, r.type.name, r.state.name, r.reason?.name, r.progress.toLong(), r.errorCode, r.stacktrace,
            r.screenName, r.screenSource, r.contentCollection, r.contentPosition.toLong(), r.collectionPosition.toLong(),
            r.downloadMethod, r.downloadTaskType, r.downloadNetworkType, r.metadataLoadDuration, r.prefetchDuration,
            r.unzipDuration, r.createdAt, r.startedAt, r.updatedAt, r.relatedEditionTegId, r.toQueueAttemptCount.toLong(),
            r.toQueueNextAttemptAt, if (r.isVideo) 1L else 0L,
        )
        values.forEachIndexed { i, value ->
            when (value) {
                null -> statement.bindNull(i + 1)
                is Long -> statement.bindLong(i + 1, value)
                else -> statement.bindText(i + 1, value.toString())
            }
        }
    }

    /** The request rows of [statement], each with its files and article files (and their tasks). */
    private fun readRequests(connection: SQLiteConnection, statement: SQLiteStatement): List<DownloadRequestInfo> {
        val requests = mutableListOf<DownloadRequestEntity>()
        while (statement.step()) requests.add(requestOf(statement))
        return requests.map { request ->
            val files = connection.prepare("SELECT $FILE_COLUMNS FROM file_download f LEFT JOIN file_download_task t ON t.url = f.url WHERE f.download_request_id = ?").use {
                it.bindLong(1, request.id)
                buildList { while (it.step()) add(fileOf(it, 0)) }
            }
            val articleFiles = connection.prepare("SELECT a.id, a.download_request_id, a.article_id, a.file_id, a.state, $FILE_COLUMNS FROM edition_article_files a JOIN file_download f ON f.id = a.file_id LEFT JOIN file_download_task t ON t.url = f.url WHERE a.download_request_id = ?").use {
                it.bindLong(1, request.id)
                buildList {
                    while (it.step()) {
                        val article = DownloadEditionArticleFilesEntity(it.getLong(0), it.getLong(1), it.getText(2), it.getText(3), DownloadState.valueOf(it.getText(4)))
                        add(ArticleFileInfo(article, fileOf(it, 5)))
                    }
                }
            }
            DownloadRequestInfo(request, files, articleFiles)
        }
    }

    private fun requestOf(s: SQLiteStatement): DownloadRequestEntity {
        val names = (0 until s.getColumnCount()).associateBy { s.getColumnName(it) }
        fun long(name: String) = s.getLong(names.getValue(name))
        fun text(name: String) = names.getValue(name).let { if (s.isNull(it)) null else s.getText(it) }
        return DownloadRequestEntity(
            id = long("id"), contentId = text("content_id")!!, type = EditionType.valueOf(text("type")!!),
            state = DownloadState.valueOf(text("state")!!), reason = text("reason")?.let { DownloadReason.valueOf(it) },
            progress = long("progress").toInt(), errorCode = text("error_code"), stacktrace = text("error_stacktrace"),
            screenName = text("screen_name"), screenSource = text("screen_source"), contentCollection = text("content_collection"),
            contentPosition = long("content_position").toInt(), collectionPosition = long("collection_position").toInt(),
            downloadMethod = text("download_method_type"), downloadTaskType = text("download_task_type"),
            downloadNetworkType = text("download_network_type"), metadataLoadDuration = long("metadata_load_duration"),
            prefetchDuration = long("prefetch_duration"), unzipDuration = long("unzip_duration"), createdAt = long("created_at"),
            startedAt = long("started_at"), updatedAt = long("updated_at"), relatedEditionTegId = text("related_edition_teg_id"),
            toQueueAttemptCount = long("to_queue_attempt_count").toInt(), toQueueNextAttemptAt = long("to_queue_next_attempt_at"),
            isVideo = long("is_video") != 0L,
        )
    }

    /** A file row of [FILE_COLUMNS] from column [at], with its task when it has one. */
    private fun fileOf(s: SQLiteStatement, at: Int): FileDownloadInfo {
        val file = FileDownloadEntity(s.getText(at), s.getLong(at + 1), s.getText(at + 2), s.getLong(at + 3) != 0L, s.getLong(at + 4) != 0L)
        val t = at + 5
        val task = if (s.isNull(t)) null else FileDownloadTaskEntity(
            s.getText(t), s.getLong(t + 1), s.getLong(t + 2).toInt(), s.getLong(t + 3).toInt(), s.getLong(t + 4),
            s.getLong(t + 5).toInt(), s.getText(t + 6), s.getLong(t + 7), s.getLong(t + 8), s.getLong(t + 9), s.getLong(t + 10) != 0L,
        )
        return FileDownloadInfo(file, task)
    }

    // The queue's callers are not suspending; the SQL runs on the database's own query threads (a read in
    // one transaction, so a request and its files are read alike).
    private fun <R> read(block: (SQLiteConnection) -> R): R = runBlocking { performSuspending(database, true, true, block) }

    private fun <R> write(block: (SQLiteConnection) -> R): R = runBlocking { performSuspending(database, false, true, block) }

    private companion object {
        const val REQUEST_COLUMNS = "content_id,type,state,reason,progress,error_code,error_stacktrace,screen_name," +
            "screen_source,content_collection,content_position,collection_position,download_method_type," +
            "download_task_type,download_network_type,metadata_load_duration,prefetch_duration,unzip_duration," +
            "created_at,started_at,updated_at,related_edition_teg_id,to_queue_attempt_count,to_queue_next_attempt_at,is_video"
        const val FILE_COLUMNS = "f.id, f.download_request_id, f.url, f.is_zip, f.is_hls, t.url, t.download_task_id, " +
            "t.adm_state, t.adm_reason, t.file_size, t.progress, t.path, t.created_at, t.started_at, t.completed_at, t.is_hls"
    }
}

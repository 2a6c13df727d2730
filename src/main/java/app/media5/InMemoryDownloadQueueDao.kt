/*
 * The download queue's rows in memory, for as long as the app database is not in the build: the
 * same tables and rules as the DAO (a task row per url; deleting a request deletes its files).
 */
package app.media5

import app.download4.DownloadRequestEntity
import app.download4.DownloadRequestInfo
import app.download4.FileDownloadEntity
import app.download4.FileDownloadInfo
import app.download4.FileDownloadTaskEntity
import app.task2.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class InMemoryDownloadQueueDao : DownloadQueueDao, DownloadDatabase {
    private val requests = MutableStateFlow<Map<Long, DownloadRequestEntity>>(emptyMap())
    private val files = LinkedHashMap<String, FileDownloadEntity>()
    private val tasks = LinkedHashMap<String, FileDownloadTaskEntity>()
    private var nextId = 1L

    override fun downloadRequestDao(): DownloadQueueDao = this

    @Synchronized
    override fun insertRequest(request: DownloadRequestEntity): Long {
        val id = nextId++
        requests.value = requests.value + (id to request.copy(id = id))
        return id
    }

    @Synchronized
    override fun updateRequest(request: DownloadRequestEntity) {
        if (request.id in requests.value) requests.value = requests.value + (request.id to request)
    }

    @Synchronized
    override fun deleteRequest(id: Long) {
        requests.value = requests.value - id
        files.values.removeAll { it.downloadRequestId == id }
    }

    @Synchronized
    override fun getRequest(id: Long): DownloadRequestInfo? = requests.value[id]?.let(::info)

    @Synchronized
    override fun getRequestByContentId(contentId: String): DownloadRequestEntity? =
        requests.value.values.lastOrNull { it.contentId == contentId }

    @Synchronized
    override fun getDownloadRequestsByStates(states: List<DownloadState>): List<DownloadRequestInfo> =
        requests.value.values.filter { it.state in states }.map(::info)

    override fun observeRequests(): Flow<List<DownloadRequestEntity>> = requests.map { it.values.toList() }

    @Synchronized
    override fun insertFiles(files: List<FileDownloadEntity>) {
        files.forEach { this.files[it.id] = it }
    }

    @Synchronized
    override fun getTasksByUrl(urls: List<String>): List<FileDownloadTaskEntity> = urls.mapNotNull { tasks[it] }

    @Synchronized
    override fun upsertTask(task: FileDownloadTaskEntity) {
        tasks[task.url] = task
    }

    @Synchronized
    override fun deleteTasksByUrls(urls: List<String>) {
        urls.forEach { tasks.remove(it) }
    }

    @Synchronized
    override fun getRetryCount(id: Long): Int? = requests.value[id]?.toQueueAttemptCount

    @Synchronized
    override fun updateNextRetryAt(retryAfter: Long, id: Long) {
        val request = requests.value[id] ?: return
        updateRequest(request.copy(toQueueNextAttemptAt = retryAfter, toQueueAttemptCount = request.toQueueAttemptCount + 1))
    }

    @Synchronized
    override fun resetRetry(id: Long) {
        val request = requests.value[id] ?: return
        updateRequest(request.copy(toQueueNextAttemptAt = 0, toQueueAttemptCount = 0))
    }

    @Synchronized
    override fun resetAllRetries(): Int {
        val waiting = requests.value.values.filter { it.toQueueNextAttemptAt > 0 }
        waiting.forEach { updateRequest(it.copy(toQueueNextAttemptAt = 0)) }
        return waiting.size
    }

    private fun info(request: DownloadRequestEntity) = DownloadRequestInfo(
        request,
        files.values.filter { it.downloadRequestId == request.id }.map { FileDownloadInfo(it, tasks[it.url]) },
        emptyList(),
    )
}

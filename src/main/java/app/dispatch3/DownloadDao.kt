/*
 * Reads and writes download requests, their edition_article_files links, file_download rows and
 * per-URL file_download_task rows with hand-written SQL, all inside lambdas passed to k4_2.G.
 * Every method prepares a statement on the connection it receives, passes arguments by 1-based
 * position and closes the statement in a finally block, so it is released even when reading a row
 * throws. Reads are built bottom-up. Link rows supply file_id keys that loadFileDownloadsByIds
 * fills, and those files supply url keys that loadTasksByUrls fills, before the results are joined
 * into DownloadRequestWithResources or ArticleFileInfo values. The load helpers share one shape:
 * collect keys, reset the statement, fill the key map, then walk the rows a second time.
 */
package app.dispatch3

import app.converters.DownloadStateConverter
import app.download3.ArticleFileInfo
import app.download3.DownloadEditionArticleFilesEntity
import app.download3.DownloadRequestEntity
import app.download3.FileDownloadEntity
import app.download3.FileDownloadInfo
import app.download3.FileDownloadTaskEntity
import app.task2.DownloadState
import download.DownloadType as DownloadTaskId
import app.files2.FileTaskUpdate
import com.google.android.gms.internal.measurement.k4_2
import app.util2.d_2
import symeza.a0_2
import uk.e_2
import uk.u
import wv.a_2
import wv.c_2

/**
 * Data access for download requests, their article files, file downloads and download tasks.
 */
class DownloadDao(val database: a0_2) {
    /**
     * Four DownloadEntityAdapter instances, told apart by the kind numbers 0 to 3. Kinds 0 and 3
     * are also given this DAO; kinds 1 and 2 are not.
     */
    val requestAdapter = DownloadEntityAdapter(this, 0)
    val fileDownloadAdapter = DownloadEntityAdapter(1)
    val fileDownloadTaskAdapter = DownloadEntityAdapter(2)
    val articleFileAdapter = DownloadEntityAdapter(this, 3)

    /**
     * LIMIT 1 means at most one request is built. The result is null when no row has this id,
     * because buildDownloadRequestWithResources returns null as soon as the statement yields no
     * row.
     */
    suspend fun getRequest(requestId: Long): DownloadRequestWithResources? {
        return k4_2.G(database, true, true) { connection ->
            val statement = connection.v1("SELECT * FROM download_request WHERE id=? LIMIT 1")
            try {
                statement.s(1, requestId)

                buildDownloadRequestWithResources(connection, statement)
            } finally {
                statement.close()
            }
        }
    }

    /**
     * The state arrives as a raw Int and is stored widened to Long, with no DownloadState
     * conversion. updateRequestMetadata writes the same column from DownloadState.value instead.
     */
    suspend fun updateRequestState(requestId: Long, state: Int) {

        k4_2.G(database, false, true) { connection ->
            val statement = connection.v1("UPDATE download_request SET state=? WHERE id=?")
            try {
                statement.s(1, state.toLong())
                statement.s(2, requestId)
                statement.r1()
            } finally {
                statement.close()
            }
        }
    }
    /**
     * INSERT OR REPLACE rewrites an existing row with the same id instead of failing on the
     * conflict. The stored state is request.state.value.
     */
    suspend fun insertRequest(
        request: DownloadRequestEntity
    ): Long {

        return k4_2.G(database, false, true) { connection ->
            val statement = connection.v1(
                    "INSERT OR REPLACE INTO download_request (id, name, created_at, state) VALUES (?, ?, ?, ?)")
            try {
                statement.s(1, request.id)
                statement.V(2, request.name)
                statement.s(3, request.createdAt)
                statement.V(4, request.state.value)
                statement.r1()
            } finally {
                statement.close()
            }
            // This query must run on the same connection as the insert, because SQLite tracks
            // last_insert_rowid per connection. The method returns -1 only if this query yields no
            // row.
            val rowIdStatement = connection.v1("SELECT last_insert_rowid()")
            try {
                if (rowIdStatement.r1()) rowIdStatement.getLong(0) else -1L
            } finally {
                rowIdStatement.close()
            }
        }
    }
    /**
     * The deletion and the state update run as two separate k4_2.G calls in this order. If the
     * update throws, the deletions have already happened. If requestId is itself in ids, the
     * update finds no row to change.
     */
    suspend fun replaceDownloadRequest(
        requestId: Long,
        ids: List<Long>,
        state: DownloadState
    ) {
        deleteRequestsByIds(ids)
        updateRequestMetadata(requestId, state)
    }
    /**
     * Each call advances the statement by one row and builds one request from it, so repeated
     * calls walk a multi-row result. It returns null once rows run out. Columns 0 to 3 are read by
     * position, which relies on SELECT * returning id, name, created_at and state in that order.
     */
    private fun buildDownloadRequestWithResources(
        connection: a_2,
        statement: c_2
    ): DownloadRequestWithResources? {
        if (!statement.r1()) return null

        val entity = DownloadRequestEntity(
                id = statement.getLong(0),
                name = statement.V0(1),
                createdAt = statement.getLong(2),
                state = DownloadStateConverter.toDownloadState(statement.V0(3))
        )
        val requestId = entity.id

        // relations keeps every link row in query order. relatedFiles starts with each file_id
        // mapped to null. Duplicate file_ids collapse to one key, and every relation that uses
        // that id then shares the same loaded file.
        val relations = mutableListOf<DownloadEditionArticleFilesEntity>()
        val relatedFiles = e_2<String, FileDownloadInfo?>(0)
        val filesStatement = connection.v1(
            "SELECT `id`,`download_request_id`,`article_id`,`file_id`,`state` FROM `edition_article_files` WHERE `download_request_id`=?"
        )
        try {
            filesStatement.s(1, requestId)
            while (filesStatement.r1()) {
                val fileEntity = DownloadEditionArticleFilesEntity(
                    id = filesStatement.getLong(0),
                    download_request_id = filesStatement.getLong(1),
                    article_id = filesStatement.V0(2),
                    file_id = filesStatement.V0(3),
                    state = DownloadStateConverter.toDownloadState(filesStatement.V0(4))
                )
                relations.add(fileEntity)
                relatedFiles.put(fileEntity.file_id, null)
            }
        } finally {
            filesStatement.close()
        }
        // This call replaces the null values in relatedFiles with loaded files, on the same
        // connection. Keys without a file_download row stay null.
        loadFileDownloadsByIds(connection, relatedFiles)

        val files = mutableListOf<ArticleFileInfo>()
        for (fileEntity in relations) {
            val relatedFile = relatedFiles.get(fileEntity.file_id)
            // Links whose file is still null are dropped silently here, so files can be shorter
            // than relations. loadArticleFilesForRequests throws in that same case instead.
            if(relatedFile != null){
                files.add(
                    ArticleFileInfo(
                        relation = fileEntity,
                        file = relatedFile
                    )
                )
            }
        }

        return DownloadRequestWithResources(
            request = entity,
            files = files
        )
    }
    /**
     * Example: with two states, the IN list takes arguments at positions 1 and 2, one per
     * state.value, and requests come back in ascending id order.
     */
    suspend fun getRequestsByStates(states: List<DownloadState>): List<DownloadRequestWithResources> {
        val sql = buildString {
            append("SELECT * FROM download_request WHERE state IN (")
            fx.e_2.d(this, states.size)
            append(") ORDER BY id ASC")
        }

        return k4_2.G(database, true, true) { connection ->
            val statement = connection.v1(sql)
            try {
                states.forEachIndexed { index, state ->
                    statement.V(index + 1, state.value)
                }

                // Each pass calls buildDownloadRequestWithResources, which moves this shared
                // statement forward one row and runs its own nested link and file queries on the
                // same connection. The loop stops at the first null, once the rows are exhausted.
                buildList {
                    while (
                        buildDownloadRequestWithResources(connection, statement)?.let { add(it) } != null
                    ) Unit
                }
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Only the state column is written, taken from DownloadState.value.
     */
    suspend fun updateRequestMetadata(requestId: Long, state: DownloadState) {

        k4_2.G(database, false, true) { connection ->
            val statement = connection.v1("UPDATE download_request SET state = ? WHERE id = ?")
            try {
                statement.V(1, state.value)
                statement.s(2, requestId)
                statement.r1()
            } finally {
                statement.close()
            }
        }
    }
    /**
     * Only file_download rows that match both the request id and one of the urls are deleted.
     */
    suspend fun deleteFilesForRequest(
        requestId: Long,
        urls: ArrayList<String>
    ) {
        val whereClause = buildString {
            append("DELETE FROM file_download WHERE download_request_id=? AND url IN (")
            fx.e_2.d(this, urls.size)
            append(")")
        }

        k4_2.G(database, false, true) { connection ->
            val statement = connection.v1(whereClause)
            try {
                statement.s(1, requestId)
                // URL arguments start at position 2 because position 1 holds requestId. For urls
                // [a, b], position 1 is requestId, 2 is a and 3 is b.
                urls.forEachIndexed { index, value ->
                    statement.V(index + 2, value)
                }
                statement.r1()
            } finally {
                statement.close()
            }
        }
    }
    suspend fun deleteFilesByIds(ids: List<String>) {
        k4_2.G(database, false, true) { connection ->
            val placeholders = ids.joinToString(",") { "?" }
            val statement = connection.v1("DELETE FROM file_download WHERE id IN ($placeholders)")
            try {
                ids.forEachIndexed { index, id ->
                    statement.V(index + 1, id)
                }
                statement.r1()
            } finally {
                statement.close()
            }
        }
    }

    suspend fun deleteRequestsByIds(ids: List<Long>) {
        k4_2.G(database, false, true) { connection ->
            val placeholders = ids.joinToString(",") { "?" }
            val statement = connection.v1("DELETE FROM download_request WHERE id IN ($placeholders)")
            try {
                ids.forEachIndexed { index, id ->
                    statement.s(index + 1, id)
                }
                statement.r1()
            } finally {
                statement.close()
            }
        }
    }

    // Runs the write in its own transaction, then reads the result on a separate read-only connection.
    suspend fun deleteRequest(requestId: Long): Int {
        k4_2.G(database, false, true) { connection ->
            val statement = connection.v1("DELETE FROM download_request WHERE id=?")
            try {
                statement.s(1, requestId)
                statement.r1()
            } finally {
                statement.close()
            }
        }
        // The result is the number of rows that still carry requestId after the delete, not the
        // number of rows deleted. It is 0 once the row is gone.
        return k4_2.G(database, true, false) { connection ->
            val statement = connection.v1("SELECT COUNT(*) FROM download_request WHERE id=?")
            try {
                statement.s(1, requestId)
                if (statement.r1()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Returns a copy of task and writes nothing. isHls is true exactly when task.fileSize is null.
     * startedAt is kept from an existing row for the url, or set to the current time when there is
     * none.
     */
    suspend fun replaceTask(
        url: String,
        task: DownloadTaskId
    ): DownloadTaskId {
        return k4_2.G(database, true, true) { connection ->
            val isHls = task.fileSize == null
            val statement = connection.v1("SELECT * FROM file_download_task WHERE url=?")
            try {
                statement.V(1, url)
                if (statement.r1()) {
                    task.copy(
                        startedAt = statement.getLong(8),
                        isHls = isHls)
                }else{
                    task.copy(
                        startedAt = System.currentTimeMillis(),
                        isHls = isHls)
                }
            } finally {
                statement.close()
            }
        }
    }

    suspend fun updateTaskStates(
        map: HashMap<String, FileTaskUpdate>
    ) {
        // Each map entry gets its own k4_2.G call, so entries are written one at a time, and an
        // exception partway leaves the earlier entries already updated. The map key is the url
        // that selects the row.
        map.forEach {
            val url = it.key
            val status = it.value.status
            val reason = it.value.reason
            val startedAt = it.value.startedAt
            val completedAt = it.value.completedAt
            k4_2.G(database, false, true) { connection ->
                val statement = connection.v1(
                    "UPDATE file_download_task SET adm_state = ?, adm_reason = ?, started_at = ?, completed_at = ? WHERE url=?"
                )
                try {
                    // status and reason are widened to Long for the adm_state and adm_reason
                    // columns.
                    statement.s(1, status.toLong())
                    statement.s(2, reason.toLong())
                    statement.s(3, startedAt)
                    statement.s(4, completedAt)
                    statement.V(5, url)
                    statement.r1()
                } finally {
                    statement.close()
                }
            }
        }
    }

    /**
     * Example: urls [a, b] produce an IN list with arguments a at position 1 and b at position 2.
     * A url with no task row simply produces no entity.
     */
    suspend fun getTasksByUrls(urls: List<String>): List<FileDownloadTaskEntity> {
        val sql = buildString {
            append("SELECT * FROM file_download_task WHERE url IN (")
            fx.e_2.d(this, urls.size)
            append(")")
        }

        return k4_2.G(database, true, false) { connection ->
            val statement = connection.v1(sql)
            try {
                urls.forEachIndexed { index, url ->
                    statement.V(index + 1, url)
                }

                // Columns 0 to 10 are read by position from SELECT *, in the same order as the
                // explicit select list in loadTasksByUrls. isHls is true for any nonzero stored
                // value.
                buildList {
                    while (statement.r1()) {
                        add(
                            FileDownloadTaskEntity(
                                url = statement.V0(0),
                                downloadTaskId = statement.getLong(1),
                                admState = statement.getLong(2).toInt(),
                                admReason = statement.getLong(3).toInt(),
                                fileSize = statement.getLong(4),
                                progress = statement.getLong(5).toInt(),
                                path = statement.V0(6),
                                createdAt = statement.getLong(7),
                                startedAt = statement.getLong(8),
                                completedAt = statement.getLong(9),
                                isHls = statement.getLong(10).toInt() != 0
                            )
                        )
                    }
                }
            } finally {
                statement.close()
            }
        }
    }

    /**
     * All tasks whose url is in the list are removed in a single statement.
     */
    suspend fun deleteTasksByUrls(urls: List<String>) {
        val sql = buildString {
            append("DELETE FROM file_download_task WHERE url IN (")
            fx.e_2.d(this, urls.size)
            append(")")
        }
        k4_2.G(database, false, true) { connection ->
            val statement = connection.v1(sql)
            try {
                urls.forEachIndexed { index, url ->
                    statement.V(index + 1, url)
                }
                statement.r1()
            } finally {
                statement.close()
            }
        }
    }
    /**
     * Adds each matching file_download row to the list that requestIds.c returns for its
     * download_request_id, paired with the task for its url. Rows for which requestIds.c returns
     * null are skipped by the ?. call.
     */
    fun loadFileDownloadsForRequests(
        connection: a_2,
        requestIds: u<MutableList<FileDownloadInfo>>
    ) {
        if (requestIds.e()) return

        // Above 999 keys, requestIds is handed to d8.a_2.J with a callback that re-enters this
        // method. This call then returns without running a query itself.
        if(requestIds.i() > 999){
            d8.a_2.J(requestIds) { chunk ->
                loadFileDownloadsForRequests(connection, chunk)
            }
            return
        }
        val query = buildString {
            append("SELECT `id`,`download_request_id`,`url`,`is_zip`,`is_hls` FROM `file_download` ")
            append("WHERE `download_request_id` IN (")
            fx.e_2.d(this, requestIds.i())
            append(")")
        }

        val statement = connection.v1(query)
        var argIndex = 1
        // Arguments take positions 1 to n in the index order that requestIds.f yields keys.
        for (i in 0 until requestIds.i()) {
            statement.s(argIndex, requestIds.f(i))
            argIndex++
        }
        try {
            val parentKeyIndex = d_2.P(statement, "download_request_id")
            // When d_2.P yields -1, nothing is added and the finally block still closes the
            // statement.
            if(parentKeyIndex == -1) return

            // First pass: every row's url (column 2) becomes a key with a null value, and
            // duplicates collapse. reset lets the second pass walk the same rows after
            // loadTasksByUrls has filled those values, so each FileDownloadInfo carries its task.
            // A url without a task row keeps task null.
            val tasks = e_2<String, FileDownloadTaskEntity?>(0)
            while( statement.r1()) {
                tasks.put(statement.V0(2), null)
            }
            statement.reset()
            loadTasksByUrls(connection, tasks)
            while( statement.r1()) {
                val parentKey = statement.getLong(parentKeyIndex)
                requestIds.c(parentKey)?.add(
                    FileDownloadInfo(
                        file = FileDownloadEntity(
                            id = statement.V0(0),
                            downloadRequestId = statement.getLong(1),
                            url = statement.V0(2),
                            isZip = statement.getLong(3).toInt() != 0,
                            isHls = statement.getLong(4).toInt() != 0
                        ),
                        task = tasks.get(statement.V0(2))
                    )
                )
            }
        } finally {
            statement.close()
        }
    }

    /**
     * This follows the same two-pass shape as loadFileDownloadsForRequests, one level higher. The
     * first pass gathers file_id (column 3), loadFileDownloadsByIds fills those files, and the
     * second pass adds one ArticleFileInfo per link row to its request's list.
     */
    fun loadArticleFilesForRequests(
        connection: a_2,
        requestIds: u<MutableList<ArticleFileInfo>>
    ) {
        if (requestIds.e()) return

        // Above 999 keys, the work goes to d8.a_2.J with a callback that re-enters this method,
        // and this call returns without querying.
        if(requestIds.i() > 999){
            d8.a_2.J(requestIds) { chunk ->
                loadArticleFilesForRequests(connection, chunk)
            }
            return
        }
        val query = buildString {
            append("SELECT `id`,`download_request_id`,`article_id`,`file_id`,`state` FROM `edition_article_files` ")
            append("WHERE `download_request_id` IN (")
            fx.e_2.d(this, requestIds.i())
            append(")")
        }

        val statement = connection.v1(query)
        var argIndex = 1
        for (i in 0 until requestIds.i()) {
            statement.s(argIndex, requestIds.f(i))
            argIndex++
        }
        try {
            val parentKeyIndex = d_2.P(statement, "download_request_id")
            if(parentKeyIndex == -1) return
            val tasks = e_2<String, FileDownloadInfo?>(0)
            while( statement.r1()) {
                tasks.put(statement.V0(3), null)
            }
            statement.reset()
            loadFileDownloadsByIds(connection, tasks)
            while( statement.r1()) {
                val parentKey = statement.getLong(parentKeyIndex)
                // Link rows whose parent key gives no list from requestIds.c are skipped entirely.
                val articleFiles = requestIds.c(parentKey)
                if (articleFiles != null) {
                    val relation = DownloadEditionArticleFilesEntity(
                        id = statement.getLong(0),
                        download_request_id = statement.getLong(1),
                        article_id = statement.V0(2),
                        file_id = statement.V0(3),
                        state = DownloadStateConverter.toDownloadState(statement.V0(4))
                    )
                    // A file_id with no file_download row throws IllegalStateException, which
                    // aborts the whole load rather than skipping the link.
                    val file = tasks.get(statement.V0(3))
                        ?: throw IllegalStateException("Relationship item 'file' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'file_id' and entityColumn named 'id'.")
                    articleFiles.add(
                        ArticleFileInfo(
                            relation = relation,
                            file = file
                        ))
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Replaces the null values in tasks, which is keyed by file_download id, with loaded
     * FileDownloadInfo objects. Keys with no matching row stay null. Nested files load their tasks
     * through loadTasksByUrls on the same connection.
     */
    fun loadFileDownloadsByIds(
        connection: a_2,
        tasks: e_2<String, FileDownloadInfo?>
    ) {
        val keys = tasks.keys
        if (tasks.isEmpty()) return

        // Above 999 keys, the map is passed to d8.a_2.H with false and a callback that re-enters
        // this method. This call returns without querying.
        if(tasks.size > 999){
            d8.a_2.H(tasks, false) { chunk ->
                loadFileDownloadsByIds(connection, chunk)
            }
            return
        }
        val query = buildString {
            append("SELECT `id`,`download_request_id`,`url`,`is_zip`,`is_hls` FROM `file_download` ")
            append("WHERE `id` IN (")
            fx.e_2.d(this, keys.size)
            append(")")
        }

        val statement = connection.v1(query)
        // Bind each item ID to its specific positional placeholder
        keys.forEachIndexed { index, itemId ->
            statement.V(index + 1, itemId)
        }
        try {
            val idIndex = d_2.P(statement, "id")
            if(idIndex == -1) return

            // This is the same two-pass pattern: collect the urls from column 2, reset, let
            // loadTasksByUrls fill them, then build the files.
            val tasksToLoad = e_2<String, FileDownloadTaskEntity?>(0)
            while( statement.r1()) {
                tasksToLoad.put(statement.V0(2), null)
            }
            statement.reset()
            loadTasksByUrls(connection, tasksToLoad)
            while( statement.r1()) {
                val id = statement.V0(idIndex)
                // A row whose id is not already a key is ignored. The map therefore only ever
                // gains values, never new keys.
                when (tasks.containsKey(id)) {

                    false -> {}

                    else -> tasks.put(id,
                        FileDownloadInfo(
                            file = FileDownloadEntity(
                                id = statement.V0(0),
                                downloadRequestId = statement.getLong(1),
                                url = statement.V0(2),
                                isZip = statement.getLong(3).toInt() != 0,
                                isHls = statement.getLong(4).toInt() != 0
                            ),
                            task = tasksToLoad.get(statement.V0(2))
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * This is the leaf of the loading chain and issues no further queries. It replaces the null
     * values in tasks, which is keyed by url, with FileDownloadTaskEntity objects, and urls
     * without a row stay null.
     */
    fun loadTasksByUrls(
        connection: a_2,
        tasks: e_2<String, FileDownloadTaskEntity?>
    ) {
        val keys = tasks.keys
        if (keys.isEmpty()) return

        // Above 999 keys, the map goes to d8.a_2.H with a callback that re-enters this method, and
        // this call returns without querying.
        if(tasks.size > 999){
            d8.a_2.H(tasks, false) { chunk ->
                loadTasksByUrls(connection, chunk)
            }
            return
        }
        val query = buildString {
            append("SELECT `url`,`download_task_id`,`adm_state`,`adm_reason`,`file_size`,`progress`,`path`,`created_at`,`started_at`,`completed_at`,`is_hls` FROM `file_download_task` ")
            append("WHERE `url` IN (")
            fx.e_2.d(this, keys.size)

            append(")")
        }

        val statement = connection.v1(query)
        // Bind each item ID to its specific positional placeholder
        keys.forEachIndexed { index, itemId ->
            statement.V(index + 1, itemId)
        }
        try {
            val idIndex = d_2.P(statement, "url")
            // When d_2.P yields -1, no task is filled and the statement is still closed.
            if(idIndex == -1) return
            while( statement.r1()) {
                val id = statement.V0(idIndex)
                // Only urls that are already keys get a value. The entity is built from columns 0
                // to 10 in the order of the select list above.
                when (tasks.containsKey(id)) {

                    false -> {}

                    else -> tasks.put(id, FileDownloadTaskEntity(
                        url = statement.V0(0),
                        downloadTaskId = statement.getLong(1),
                        admState = statement.getLong(2).toInt(),
                        admReason = statement.getLong(3).toInt(),
                        fileSize = statement.getLong(4),
                        progress = statement.getLong(5).toInt(),
                        path = statement.V0(6),
                        createdAt = statement.getLong(7),
                        startedAt = statement.getLong(8),
                        completedAt = statement.getLong(9),
                        isHls = statement.getLong(10).toInt() != 0
                    ))
                }
            }
        } finally {
            statement.close()
        }
    }

}

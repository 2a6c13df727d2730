/*
 * Reads and writes download requests, their article files, their file downloads and the per-url
 * task rows in a Room database, running every statement through performSuspending on the given
 * database. Each public write opens its own transaction, so methods that chain writes, such as
 * deleteTasksAndUpdateState, commit each step separately. Request reads go through readRequests,
 * which loads the request rows and then fills in their relations with batched IN queries. Article
 * files link to file downloads by file id, and file downloads link to task rows by url. Enums are
 * stored by constant name.
 */
package app.download.db

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.download4.ArticleFileInfo
import app.download4.DownloadEditionArticleFilesEntity
import app.download.entity.DownloadRequestEntity
import app.download.entity.DownloadRequestInfo
import app.download4.FileDownloadEntity
import app.download4.FileDownloadInfo
import app.download4.FileDownloadTaskEntity
import app.task2.DownloadState
import app.task2.EditionType
import app.task2.FileTaskUpdateData

public class DownloadDao public constructor(
  private val __db: RoomDatabase,
) {
  /**
   * Rewrites every column of the download_request row found by id. With UPDATE OR REPLACE, SQLite
   * deletes another row that would clash on a unique constraint instead of failing. Position 13 is
   * the WHERE id, so id is rewritten to its own value.
   */
  private val requestUpdater: EntityDeleteOrUpdateAdapter<DownloadRequestEntity> = object :
      EntityDeleteOrUpdateAdapter<DownloadRequestEntity>() {
    protected override fun createQuery(): String =
        "UPDATE OR REPLACE `download_request` SET `id` = ?,`edition_id` = ?,`file_base_url` = ?,`file_type` = ?,`file_version` = ?,`state` = ?,`progress` = ?,`is_background` = ?,`created_at` = ?,`build_base_url` = ?,`url` = ?,`is_hls` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DownloadRequestEntity) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.editionId)
      // Nullable text columns are bound as SQL NULL, which readRequests maps back to null through
      // isNull.
      if (entity.fileBaseUrl == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, entity.fileBaseUrl)
      }
      // fileType and state go through the enum converters at the end of the class, so the column
      // holds the constant's name.
      statement.bindText(4, editionTypeToString(entity.fileType))
      statement.bindLong(5, entity.fileVersion.toLong())
      statement.bindText(6, stateToString(entity.state))
      // Progress is stored as a floating-point value; readRequests reads it with getDouble and
      // narrows it back to Float.
      statement.bindDouble(7, entity.progress.toDouble())
      val _tmp: Int = if (entity.isBackground) 1 else 0
      statement.bindLong(8, _tmp.toLong())
      statement.bindLong(9, entity.createdAt)
      if (entity.buildBaseUrl == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, entity.buildBaseUrl)
      }
      statement.bindText(11, entity.url)
      val _tmp_1: Int = if (entity.isHls) 1 else 0
      statement.bindLong(12, _tmp_1.toLong())
      statement.bindLong(13, entity.id)
    }
  }

  /**
   * Only the url of each entity is bound, so the other fields of a passed task play no part in
   * which row is deleted.
   */
  private val taskRemover: EntityDeleteOrUpdateAdapter<FileDownloadTaskEntity> = object :
      EntityDeleteOrUpdateAdapter<FileDownloadTaskEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `file_download_task` WHERE `url` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: FileDownloadTaskEntity) {
      statement.bindText(1, entity.url)
    }
  }

  /**
   * With INSERT OR REPLACE, a new row that conflicts with an existing one on a unique key makes
   * SQLite delete the old row and insert this one, so insertTasks does not throw on such a
   * conflict.
   */
  private val taskFactory: EntityInsertAdapter<FileDownloadTaskEntity> = object :
      EntityInsertAdapter<FileDownloadTaskEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `file_download_task` (`url`,`download_task_id`,`adm_state`,`adm_reason`,`file_size`,`progress`,`path`,`created_at`,`started_at`,`completed_at`,`is_hls`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: FileDownloadTaskEntity) {
      statement.bindText(1, entity.url)
      statement.bindLong(2, entity.downloadTaskId)
      statement.bindLong(3, entity.androidDownloadManagerState.toLong())
      statement.bindLong(4, entity.androidDownloadManagerReason.toLong())
      statement.bindLong(5, entity.fileSize)
      statement.bindLong(6, entity.progress.toLong())
      statement.bindText(7, entity.path)
      statement.bindLong(8, entity.createdAt)
      statement.bindLong(9, entity.startedAt)
      statement.bindLong(10, entity.completedAt)
      val _tmp: Int = if (entity.isHls) 1 else 0
      statement.bindLong(11, _tmp.toLong())
    }
  }

  /**
   * Same pattern as requestUpdater, for file_download rows keyed by their text id; position 6 is
   * the WHERE id.
   */
  private val fileUpdater: EntityDeleteOrUpdateAdapter<FileDownloadEntity> = object :
      EntityDeleteOrUpdateAdapter<FileDownloadEntity>() {
    protected override fun createQuery(): String =
        "UPDATE OR REPLACE `file_download` SET `id` = ?,`download_request_id` = ?,`url` = ?,`is_zip` = ?,`is_hls` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: FileDownloadEntity) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.downloadRequestId)
      statement.bindText(3, entity.url)
      val _tmp: Int = if (entity.isZip) 1 else 0
      statement.bindLong(4, _tmp.toLong())
      val _tmp_1: Int = if (entity.isHls) 1 else 0
      statement.bindLong(5, _tmp_1.toLong())
      statement.bindText(6, entity.id)
    }
  }

  /**
   * Deletes the given task rows first, then sets the request state. Each call runs in its own
   * transaction, so if updateState throws, the deleted tasks stay deleted.
   */
  public suspend fun deleteTasksAndUpdateState(
    requestId: Long,
    tasks: List<FileDownloadTaskEntity>,
    state: DownloadState,
  ) {
    deleteTasks(tasks)
    updateState(requestId, state)
  }

  /**
   * Removes the article file rows of a request in one write transaction, then returns the urls of
   * that request's file_download rows from a separate read. The file_download rows themselves are
   * not touched by this method.
   */
  public suspend fun deleteArticleFilesAndGetUrls(requestId: Long): List<String> {
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement =
          _connection.prepare("DELETE FROM edition_article_files WHERE download_request_id = ?")
      try {
        _stmt.bindLong(1, requestId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    // The read is read-only and opens no transaction, so it sees whatever is committed when it
    // runs.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement =
          _connection.prepare("SELECT url FROM file_download WHERE download_request_id = ?")
      try {
        _stmt.bindLong(1, requestId)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          _result.add(_stmt.getText(0))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Each map entry is its own write. A url with no task row changes nothing. Progress, path,
   * file_size and created_at are left as they are.
   */
  public suspend fun updateTasks(updates: HashMap<String, FileTaskUpdateData>) {
    for ((url, update) in updates) {
      val admState: Int = update.status
      val admReason: Int = update.reason
      val startedAt: Long = update.startedAt
      val completedAt: Long = update.completedAt
      // Each entry gets its own write transaction. If one update throws, earlier entries are
      // already committed and later ones are never applied.
      performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement =
            _connection.prepare("UPDATE file_download_task SET adm_state = ?, adm_reason = ?, started_at = ?, completed_at = ? WHERE url = ?")
        try {
          _stmt.bindLong(1, admState.toLong())
          _stmt.bindLong(2, admReason.toLong())
          _stmt.bindLong(3, startedAt)
          _stmt.bindLong(4, completedAt)
          _stmt.bindText(5, url)
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
    }
  }

  /**
   * Fills the list of each download_request_id key in _map with its edition_article_files rows,
   * each paired with its FileDownloadInfo. The statement is stepped twice. The first pass collects
   * file ids, and the file downloads for all of them are fetched in one lookup. After a reset, the
   * second pass builds the entries.
   */
  private fun fetchArticleFiles(
    _connection: SQLiteConnection,
    _map: LongSparseArray<MutableList<ArticleFileInfo>>,
  ) {
    // With no request ids there is nothing to look up, and the lists stay as the caller made them.
    if (_map.isEmpty()) {
      return
    }
    // SQLite limits the number of bound arguments, so larger key sets are fetched in batches.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        fetchArticleFiles(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`download_request_id`,`article_id`,`file_id`,`state` FROM `edition_article_files` WHERE `download_request_id` IN (")
    val _inputSize: Int = _map.size()
    // appendPlaceholders writes one placeholder per key, so three keys give IN (?,?,?). The keys
    // are then bound from position 1 in the map's index order.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "download_request_id")
      // getColumnIndex returns -1 when the column is absent. Returning here leaves every list
      // empty, and the finally block still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      val _collectionFile: ArrayMap<String, FileDownloadInfo?> = ArrayMap<String, FileDownloadInfo?>()
      while (_stmt.step()) {
        // The null values are placeholders; the map serves as a set of file ids for
        // fetchFileDownloadsById, and repeated file ids collapse into one key.
        _collectionFile.put(_stmt.getText(3), null)
      }
      // reset rewinds the statement so the same rows can be stepped again with the bindings still
      // in place.
      _stmt.reset()
      fetchFileDownloadsById(_connection, _collectionFile)
      while (_stmt.step()) {
        // Rows whose request id has no list in _map are skipped.
        val _tmpRelation: MutableList<ArticleFileInfo>? = _map.get(_stmt.getLong(_itemKeyIndex))
        if (_tmpRelation != null) {
          val _tmpId: Long = _stmt.getLong(0)
          val _tmpDownloadRequestId: Long = _stmt.getLong(1)
          val _tmpArticleId: String = _stmt.getText(2)
          val _tmpFileId: String = _stmt.getText(3)
          val _tmpState: DownloadState = stringToState(_stmt.getText(4))
          val _tmpArticleFile = DownloadEditionArticleFilesEntity(_tmpId, _tmpDownloadRequestId,
              _tmpArticleId, _tmpFileId, _tmpState)
          val _tmpFile: FileDownloadInfo? = _collectionFile.get(_stmt.getText(3))
          // Every article file must resolve to a file_download row with the same id. If none was
          // found, the whole read fails with this exception instead of returning a partial entry.
          if (_tmpFile == null) {
            throw IllegalStateException("Relationship item 'file' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'file_id' and entityColumn named 'id'.")
          }
          _tmpRelation.add(ArticleFileInfo(_tmpArticleFile, _tmpFile))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each request id's list with its file_download rows, each with the task row for the
   * file's url. It uses the same two-pass scheme as fetchArticleFiles, with fetchFileDownloadTasks
   * as the nested lookup.
   */
  private fun fetchFileDownloads(
    _connection: SQLiteConnection,
    _map: LongSparseArray<MutableList<FileDownloadInfo>>,
  ) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        fetchFileDownloads(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`download_request_id`,`url`,`is_zip`,`is_hls` FROM `file_download` WHERE `download_request_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "download_request_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _collectionTask: ArrayMap<String, FileDownloadTaskEntity?> =
          ArrayMap<String, FileDownloadTaskEntity?>()
      while (_stmt.step()) {
        // Column 2 is url; file urls are the keys of the task lookup.
        _collectionTask.put(_stmt.getText(2), null)
      }
      _stmt.reset()
      fetchFileDownloadTasks(_connection, _collectionTask)
      while (_stmt.step()) {
        val _tmpRelation: MutableList<FileDownloadInfo>? = _map.get(_stmt.getLong(_itemKeyIndex))
        if (_tmpRelation != null) {
          val _tmpId: String = _stmt.getText(0)
          val _tmpDownloadRequestId: Long = _stmt.getLong(1)
          val _tmpUrl: String = _stmt.getText(2)
          val _tmpIsZip: Boolean = _stmt.getLong(3).toInt() != 0
          val _tmpIsHls: Boolean = _stmt.getLong(4).toInt() != 0
          val _tmpFile = FileDownloadEntity(_tmpId, _tmpDownloadRequestId, _tmpUrl, _tmpIsZip,
              _tmpIsHls)
          // Unlike the article file relation, a missing task is allowed: the FileDownloadInfo then
          // carries a null task.
          val _tmpTask: FileDownloadTaskEntity? = _collectionTask.get(_stmt.getText(2))
          _tmpRelation.add(FileDownloadInfo(_tmpFile, _tmpTask))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Resolves file_download rows by their text id and writes each result into _map in place of its
   * null placeholder. Ids with no row keep null, which fetchArticleFiles then rejects. Each file
   * found also gets its task row by url through fetchFileDownloadTasks.
   */
  private fun fetchFileDownloadsById(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, FileDownloadInfo?>,
  ) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        fetchFileDownloadsById(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`download_request_id`,`url`,`is_zip`,`is_hls` FROM `file_download` WHERE `id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in key-set order; order does not matter for an IN list, as results are
    // matched back by id.
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _collectionTask: ArrayMap<String, FileDownloadTaskEntity?> =
          ArrayMap<String, FileDownloadTaskEntity?>()
      while (_stmt.step()) {
        _collectionTask.put(_stmt.getText(2), null)
      }
      _stmt.reset()
      fetchFileDownloadTasks(_connection, _collectionTask)
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // The result is stored under the same id it was requested with, replacing the null
        // placeholder.
        if (_map.containsKey(_tmpKey)) {
          val _tmpId: String = _stmt.getText(0)
          val _tmpDownloadRequestId: Long = _stmt.getLong(1)
          val _tmpUrl: String = _stmt.getText(2)
          val _tmpIsZip: Boolean = _stmt.getLong(3).toInt() != 0
          val _tmpIsHls: Boolean = _stmt.getLong(4).toInt() != 0
          val _tmpFile = FileDownloadEntity(_tmpId, _tmpDownloadRequestId, _tmpUrl, _tmpIsZip,
              _tmpIsHls)
          val _tmpTask: FileDownloadTaskEntity? = _collectionTask.get(_stmt.getText(2))
          _map.put(_tmpKey, FileDownloadInfo(_tmpFile, _tmpTask))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Looks up file_download_task rows for the url keys of _map and stores each one under its url.
   * Urls without a row keep their null value, which callers pass on as a missing task. This is the
   * last step of both relation chains and queries no other table.
   */
  private fun fetchFileDownloadTasks(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, FileDownloadTaskEntity?>,
  ) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        fetchFileDownloadTasks(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `url`,`download_task_id`,`adm_state`,`adm_reason`,`file_size`,`progress`,`path`,`created_at`,`started_at`,`completed_at`,`is_hls` FROM `file_download_task` WHERE `url` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "url")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpUrl: String = _stmt.getText(0)
          val _tmpDownloadTaskId: Long = _stmt.getLong(1)
          // Integer columns come back as Long and are narrowed to Int; is_hls counts as true for
          // any non-zero value.
          val _tmpAdmState: Int = _stmt.getLong(2).toInt()
          val _tmpAdmReason: Int = _stmt.getLong(3).toInt()
          val _tmpFileSize: Long = _stmt.getLong(4)
          val _tmpProgress: Int = _stmt.getLong(5).toInt()
          val _tmpPath: String = _stmt.getText(6)
          val _tmpCreatedAt: Long = _stmt.getLong(7)
          val _tmpStartedAt: Long = _stmt.getLong(8)
          val _tmpCompletedAt: Long = _stmt.getLong(9)
          val _tmpIsHls: Boolean = _stmt.getLong(10).toInt() != 0
          _map.put(_tmpKey, FileDownloadTaskEntity(_tmpUrl, _tmpDownloadTaskId, _tmpAdmState,
              _tmpAdmReason, _tmpFileSize, _tmpProgress, _tmpPath, _tmpCreatedAt, _tmpStartedAt,
              _tmpCompletedAt, _tmpIsHls))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds one DELETE with a placeholder per url, so two urls give url IN (?,?). The SQL text is
   * built before the transaction opens, and the values are bound inside it.
   */
  public suspend fun deleteTasksByUrls(urls: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM file_download_task WHERE url IN (")
    val _inputSize: Int = urls.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in urls) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Position 1 holds the request id, so url bindings start at 2. For two urls, the query ends IN
   * (?,?) and the urls go to positions 2 and 3. A row is removed only if it matches both the
   * request and one of the urls.
   */
  public suspend fun deleteFileDownloads(requestId: Long, urls: ArrayList<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM file_download WHERE download_request_id=? AND url IN (")
    val _inputSize: Int = urls.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, requestId)
        var _argIndex: Int = 2
        for (_item: String in urls) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the request for this edition and type with the largest created_at, or null when none
   * matches. readRequests also attaches its article files and file downloads.
   */
  public suspend fun getLatestRequest(editionId: String, fileType: EditionType): DownloadRequestInfo? {
    val _sql: String =
        "SELECT * FROM download_request WHERE edition_id = ? AND file_type = ? ORDER BY created_at DESC LIMIT 1"
    // The read runs in a transaction, so the request row and the relation queries in readRequests
    // see the same data.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, editionId)
        _stmt.bindText(2, editionTypeToString(fileType))
        readRequests(_connection, _stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the request with this id together with its relations, or null if no row has that id.
   */
  public suspend fun getRequest(id: Long): DownloadRequestInfo? {
    val _sql: String = "SELECT * FROM download_request WHERE id = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        readRequests(_connection, _stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * States are matched by constant name. Results are ordered by id ascending, and each request
   * carries its article files and file downloads.
   */
  public suspend fun getRequestsByStates(states: List<DownloadState>): List<DownloadRequestInfo> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM download_request WHERE state IN (")
    val _inputSize: Int = states.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ORDER BY id ASC")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: DownloadState in states) {
          _stmt.bindText(_argIndex, stateToString(_item))
          _argIndex++
        }
        readRequests(_connection, _stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads plain task rows for the given urls, with no relations and no transaction. Urls without a
   * row are simply absent from the result.
   */
  public suspend fun getTasksByUrls(urls: List<String>): List<FileDownloadTaskEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM file_download_task WHERE url IN (")
    val _inputSize: Int = urls.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in urls) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // SELECT * fixes no column order, so each index is looked up by name.
        // getColumnIndexOrThrow throws if a column is missing.
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfDownloadTaskId: Int = getColumnIndexOrThrow(_stmt, "download_task_id")
        val _columnIndexOfAdmState: Int = getColumnIndexOrThrow(_stmt, "adm_state")
        val _columnIndexOfAdmReason: Int = getColumnIndexOrThrow(_stmt, "adm_reason")
        val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "file_size")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "started_at")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completed_at")
        val _columnIndexOfIsHls: Int = getColumnIndexOrThrow(_stmt, "is_hls")
        val _result: MutableList<FileDownloadTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(FileDownloadTaskEntity(
              _stmt.getText(_columnIndexOfUrl),
              _stmt.getLong(_columnIndexOfDownloadTaskId),
              _stmt.getLong(_columnIndexOfAdmState).toInt(),
              _stmt.getLong(_columnIndexOfAdmReason).toInt(),
              _stmt.getLong(_columnIndexOfFileSize),
              _stmt.getLong(_columnIndexOfProgress).toInt(),
              _stmt.getText(_columnIndexOfPath),
              _stmt.getLong(_columnIndexOfCreatedAt),
              _stmt.getLong(_columnIndexOfStartedAt),
              _stmt.getLong(_columnIndexOfCompletedAt),
              _stmt.getLong(_columnIndexOfIsHls).toInt() != 0,
          ))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows changed, which is 0 when no request has that id.
   */
  public suspend fun updateRequest(request: DownloadRequestEntity): Int =
      performSuspending(__db, false, true) { _connection ->
        requestUpdater.handle(_connection, request)
      }

  /**
   * Deletes by url for each task inside one transaction; a task with no matching row changes
   * nothing.
   */
  public suspend fun deleteTasks(tasks: List<FileDownloadTaskEntity>) {
    performSuspending(__db, false, true) { _connection ->
      taskRemover.handleMultiple(_connection, tasks)
    }
  }

  /**
   * All tasks are written in one transaction, so an exception partway rolls back the whole batch.
   */
  public suspend fun insertTasks(tasks: List<FileDownloadTaskEntity>) {
    performSuspending(__db, false, true) { _connection ->
      taskFactory.insert(_connection, tasks)
    }
  }

  /**
   * Binds progress as an integer. readRequests reads the column with getDouble, so 40 comes back
   * as 40.0f.
   */
  public suspend fun updateProgress(id: Long, progress: Int) {
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement =
          _connection.prepare("UPDATE download_request SET progress = ? WHERE id = ?")
      try {
        _stmt.bindLong(1, progress.toLong())
        _stmt.bindLong(2, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Stores the state's constant name; an id with no row changes nothing.
   */
  public suspend fun updateState(id: Long, state: DownloadState) {
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement =
          _connection.prepare("UPDATE download_request SET state = ? WHERE id = ?")
      try {
        _stmt.bindText(1, stateToString(state))
        _stmt.bindLong(2, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Reads the download_request rows of a bound statement together with their article files and file downloads.
  private fun readRequests(
    _connection: SQLiteConnection,
    _stmt: SQLiteStatement,
  ): List<DownloadRequestInfo> {
    // Indices are resolved by name because the callers select with SELECT *.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
    val _columnIndexOfFileBaseUrl: Int = getColumnIndexOrThrow(_stmt, "file_base_url")
    val _columnIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "file_type")
    val _columnIndexOfFileVersion: Int = getColumnIndexOrThrow(_stmt, "file_version")
    val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
    val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
    val _columnIndexOfIsBackground: Int = getColumnIndexOrThrow(_stmt, "is_background")
    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
    val _columnIndexOfBuildBaseUrl: Int = getColumnIndexOrThrow(_stmt, "build_base_url")
    val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
    val _columnIndexOfIsHls: Int = getColumnIndexOrThrow(_stmt, "is_hls")
    val _collectionArticleFiles: LongSparseArray<MutableList<ArticleFileInfo>> =
        LongSparseArray<MutableList<ArticleFileInfo>>()
    val _collectionFiles: LongSparseArray<MutableList<FileDownloadInfo>> =
        LongSparseArray<MutableList<FileDownloadInfo>>()
    // The first pass registers an empty list for each request id. Every request therefore gets
    // lists even when it has no related rows, and a repeated id shares one list.
    while (_stmt.step()) {
      val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
      if (!_collectionArticleFiles.containsKey(_tmpKey)) {
        _collectionArticleFiles.put(_tmpKey, mutableListOf())
      }
      if (!_collectionFiles.containsKey(_tmpKey)) {
        _collectionFiles.put(_tmpKey, mutableListOf())
      }
    }
    // Once the ids are collected, the statement is rewound, the relation maps are filled, and the
    // second pass builds the result in row order.
    _stmt.reset()
    fetchArticleFiles(_connection, _collectionArticleFiles)
    fetchFileDownloads(_connection, _collectionFiles)
    val _result: MutableList<DownloadRequestInfo> = mutableListOf()
    while (_stmt.step()) {
      val _tmpRequest = DownloadRequestEntity(
          _stmt.getLong(_columnIndexOfId),
          _stmt.getText(_columnIndexOfEditionId),
          if (_stmt.isNull(_columnIndexOfFileBaseUrl)) null else _stmt.getText(_columnIndexOfFileBaseUrl),
          stringToEditionType(_stmt.getText(_columnIndexOfFileType)),
          _stmt.getLong(_columnIndexOfFileVersion).toInt(),
          stringToState(_stmt.getText(_columnIndexOfState)),
          _stmt.getDouble(_columnIndexOfProgress).toFloat(),
          _stmt.getLong(_columnIndexOfIsBackground).toInt() != 0,
          _stmt.getLong(_columnIndexOfCreatedAt),
          if (_stmt.isNull(_columnIndexOfBuildBaseUrl)) null else _stmt.getText(_columnIndexOfBuildBaseUrl),
          _stmt.getText(_columnIndexOfUrl),
          _stmt.getLong(_columnIndexOfIsHls).toInt() != 0,
      )
      val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
      // checkNotNull holds for every row here, since each id already got a list in the first pass.
      val _tmpArticleFiles: MutableList<ArticleFileInfo> =
          checkNotNull(_collectionArticleFiles.get(_tmpKey))
      val _tmpFiles: MutableList<FileDownloadInfo> = checkNotNull(_collectionFiles.get(_tmpKey))
      _result.add(DownloadRequestInfo(_tmpRequest, _tmpArticleFiles, _tmpFiles))
    }
    return _result
  }

  /**
   * stringToState and stringToEditionType use valueOf, which throws IllegalArgumentException for a
   * stored name that no constant has, such as one written before a constant was renamed.
   */
  private fun stateToString(value: DownloadState): String = value.name

  private fun stringToState(value: String): DownloadState = DownloadState.valueOf(value)

  private fun editionTypeToString(value: EditionType): String = value.name

  private fun stringToEditionType(value: String): EditionType = EditionType.valueOf(value)
}

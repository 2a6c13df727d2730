/*
 * Loads the latest download request per content id, together with its related file downloads and
 * article rows, by reading one query's rows twice. The first pass registers each request id as a
 * key with an empty list in two LongSparseArray maps. DownloadDao then fills those maps on the
 * same connection. The second pass builds a DownloadRequestEntity from each row and pairs it with
 * the lists stored under its id. The result is a list of DownloadRequestInfo returned as Any?, and
 * the statement is closed whether or not the load succeeds.
 */
package app.download.db

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.download4.DownloadRequestEntity
import app.download4.DownloadRequestInfo
import app.task2.DownloadReason
import app.task2.DownloadState
import app.task2.EditionType
import io.talbelia.internal.functions.c_2

/**
 * Takes the SQLiteConnection as an untyped argument so the object fits the (Any?) -> Any? function
 * type.
 */
class DownloadRequestLoader(
    private val dao: DownloadDao,
    private val queryType: Int,
) : (Any?) -> Any? {
    /**
     * An argument that is not an SQLiteConnection makes the cast throw ClassCastException before
     * any query runs.
     */
    override fun invoke(connection: Any?): Any? {
        val connection = connection as SQLiteConnection
        // SQLite's bare-column rule with MAX(id) makes the other columns come from the row holding
        // the highest id in each content_id group. For example, ids 3 and 7 for content A and 5
        // for content B yield rows 7 and 5. The extra MAX(id) result column is never read.
        val stmt = connection.prepare(
            "SELECT *, MAX(id) FROM download_request GROUP BY content_id",
        )
        // The finally block closes the statement even when a lookup, conversion or DAO call
        // throws.
        try {
            // Indices are resolved by name once, before stepping; any missing column makes
            // getColumnIndexOrThrow throw, and the whole load fails.
            val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
            val _columnIndexOfContentId = getColumnIndexOrThrow(stmt, "content_id")
            val _columnIndexOfType = getColumnIndexOrThrow(stmt, "type")
            val _columnIndexOfState = getColumnIndexOrThrow(stmt, "state")
            val _columnIndexOfReason = getColumnIndexOrThrow(stmt, "reason")
            val _columnIndexOfProgress = getColumnIndexOrThrow(stmt, "progress")
            val _columnIndexOfErrorCode = getColumnIndexOrThrow(stmt, "error_code")
            val _columnIndexOfErrorStacktrace = getColumnIndexOrThrow(stmt, "error_stacktrace")
            val _columnIndexOfScreenName = getColumnIndexOrThrow(stmt, "screen_name")
            val _columnIndexOfScreenSource = getColumnIndexOrThrow(stmt, "screen_source")
            val _columnIndexOfContentCollection = getColumnIndexOrThrow(stmt, "content_collection")
            val _columnIndexOfContentPosition = getColumnIndexOrThrow(stmt, "content_position")
            val _columnIndexOfCollectionPosition = getColumnIndexOrThrow(stmt, "collection_position")
            val _columnIndexOfDownloadMethodType = getColumnIndexOrThrow(stmt, "download_method_type")
            val _columnIndexOfDownloadTaskType = getColumnIndexOrThrow(stmt, "download_task_type")
            val _columnIndexOfDownloadNetworkType = getColumnIndexOrThrow(stmt, "download_network_type")
            val _columnIndexOfMetadataLoadDuration = getColumnIndexOrThrow(stmt, "metadata_load_duration")
            val _columnIndexOfPrefetchDuration = getColumnIndexOrThrow(stmt, "prefetch_duration")
            val _columnIndexOfUnzipDuration = getColumnIndexOrThrow(stmt, "unzip_duration")
            val _columnIndexOfCreatedAt = getColumnIndexOrThrow(stmt, "created_at")
            val _columnIndexOfStartedAt = getColumnIndexOrThrow(stmt, "started_at")
            val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(stmt, "updated_at")
            val _columnIndexOfRelatedEditionTegId = getColumnIndexOrThrow(stmt, "related_edition_teg_id")
            val _columnIndexOfToQueueAttemptCount = getColumnIndexOrThrow(stmt, "to_queue_attempt_count")
            val _columnIndexOfToQueueNextAttemptAt = getColumnIndexOrThrow(stmt, "to_queue_next_attempt_at")
            val _columnIndexOfIsVideo = getColumnIndexOrThrow(stmt, "is_video")
            // Both maps are keyed by request id and must hold a list for every row before the DAO
            // fill and before the second pass reads them.
            val _collectionFileDownloads = LongSparseArray<MutableList<app.download4.FileDownloadEntity>>()
            val _collectionArticleFiles = LongSparseArray<MutableList<app.download4.DownloadRequestArticleRelEntity>>()
            // The first pass only collects keys; no entity is built yet.
            while (stmt.step()) {
                val _tmpKey = stmt.getLong(_columnIndexOfId)
                // The containsKey check keeps an existing list instead of replacing it if an id
                // repeats.
                if (!_collectionFileDownloads.containsKey(_tmpKey)) {
                    _collectionFileDownloads.put(_tmpKey, mutableListOf<app.download4.FileDownloadEntity>())
                }
                // The id is read again for the second map; it is the same value as _tmpKey.
                val _tmpKey_1 = stmt.getLong(_columnIndexOfId)
                if (!_collectionArticleFiles.containsKey(_tmpKey_1)) {
                    _collectionArticleFiles.put(_tmpKey_1, mutableListOf<app.download4.DownloadRequestArticleRelEntity>())
                }
            }
            // Rewinds the statement so the second loop reads the same rows, starting from the
            // first one.
            stmt.reset()
            // The DAO receives the pre-keyed maps while this statement is still open on the same
            // connection.
            dao.loadFileDownloadsByRequest(connection, _collectionFileDownloads)
            dao.loadArticleFilesByRequest(connection, _collectionArticleFiles)
            // Rows keep the order the query returns them in, with one DownloadRequestInfo per
            // grouped row.
            val _result = mutableListOf<app.download4.DownloadRequestInfo>()
            while (stmt.step()) {
                val _item: DownloadRequestEntity
                val _tmpId: Long
                _tmpId = stmt.getLong(_columnIndexOfId)
                val _tmpContentId: String
                // content_id is read directly as text.
                _tmpContentId = stmt.getText(_columnIndexOfContentId)
                val _tmpType: EditionType
                // type and state are read with no isNull check, unlike the nullable columns below.
                _tmpType = c_2.t(stmt.getText(_columnIndexOfType))
                val _tmpState: DownloadState
                _tmpState = c_2.v(stmt.getText(_columnIndexOfState))
                val _tmpReason: DownloadReason?
                val _tmp_1: String?
                if (stmt.isNull(_columnIndexOfReason)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = stmt.getText(_columnIndexOfReason)
                }
                // A NULL reason column gives a null reason without calling c_2.u.
                _tmpReason = if (_tmp_1 == null) {
                    null
                } else {
                    c_2.u(_tmp_1)
                }
                val _tmpProgress: Int
                // Integer columns are read as Long and narrowed with toInt, which keeps only the
                // low 32 bits.
                _tmpProgress = stmt.getLong(_columnIndexOfProgress).toInt()
                // Each nullable text column is checked with isNull first and mapped to null;
                // otherwise it is read as text.
                val _tmpErrorCode: String?
                if (stmt.isNull(_columnIndexOfErrorCode)) {
                    _tmpErrorCode = null
                } else {
                    _tmpErrorCode = stmt.getText(_columnIndexOfErrorCode)
                }
                val _tmpErrorStacktrace: String?
                if (stmt.isNull(_columnIndexOfErrorStacktrace)) {
                    _tmpErrorStacktrace = null
                } else {
                    _tmpErrorStacktrace = stmt.getText(_columnIndexOfErrorStacktrace)
                }
                val _tmpScreenName: String?
                if (stmt.isNull(_columnIndexOfScreenName)) {
                    _tmpScreenName = null
                } else {
                    _tmpScreenName = stmt.getText(_columnIndexOfScreenName)
                }
                val _tmpScreenSource: String?
                if (stmt.isNull(_columnIndexOfScreenSource)) {
                    _tmpScreenSource = null
                } else {
                    _tmpScreenSource = stmt.getText(_columnIndexOfScreenSource)
                }
                val _tmpContentCollection: String?
                if (stmt.isNull(_columnIndexOfContentCollection)) {
                    _tmpContentCollection = null
                } else {
                    _tmpContentCollection = stmt.getText(_columnIndexOfContentCollection)
                }
                val _tmpContentPosition: Int
                _tmpContentPosition = stmt.getLong(_columnIndexOfContentPosition).toInt()
                val _tmpCollectionPosition: Int
                _tmpCollectionPosition = stmt.getLong(_columnIndexOfCollectionPosition).toInt()
                val _tmpDownloadMethodType: String?
                if (stmt.isNull(_columnIndexOfDownloadMethodType)) {
                    _tmpDownloadMethodType = null
                } else {
                    _tmpDownloadMethodType = stmt.getText(_columnIndexOfDownloadMethodType)
                }
                val _tmpDownloadTaskType: String?
                if (stmt.isNull(_columnIndexOfDownloadTaskType)) {
                    _tmpDownloadTaskType = null
                } else {
                    _tmpDownloadTaskType = stmt.getText(_columnIndexOfDownloadTaskType)
                }
                val _tmpDownloadNetworkType: String?
                if (stmt.isNull(_columnIndexOfDownloadNetworkType)) {
                    _tmpDownloadNetworkType = null
                } else {
                    _tmpDownloadNetworkType = stmt.getText(_columnIndexOfDownloadNetworkType)
                }
                // Durations and timestamps are kept as Long without conversion.
                val _tmpMetadataLoadDuration: Long
                _tmpMetadataLoadDuration = stmt.getLong(_columnIndexOfMetadataLoadDuration)
                val _tmpPrefetchDuration: Long
                _tmpPrefetchDuration = stmt.getLong(_columnIndexOfPrefetchDuration)
                val _tmpUnzipDuration: Long
                _tmpUnzipDuration = stmt.getLong(_columnIndexOfUnzipDuration)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = stmt.getLong(_columnIndexOfCreatedAt)
                val _tmpStartedAt: Long
                _tmpStartedAt = stmt.getLong(_columnIndexOfStartedAt)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = stmt.getLong(_columnIndexOfUpdatedAt)
                val _tmpRelatedEditionTegId: String?
                if (stmt.isNull(_columnIndexOfRelatedEditionTegId)) {
                    _tmpRelatedEditionTegId = null
                } else {
                    _tmpRelatedEditionTegId = stmt.getText(_columnIndexOfRelatedEditionTegId)
                }
                val _tmpToQueueAttemptCount: Int
                _tmpToQueueAttemptCount = stmt.getLong(_columnIndexOfToQueueAttemptCount).toInt()
                val _tmpToQueueNextAttemptAt: Long
                _tmpToQueueNextAttemptAt = stmt.getLong(_columnIndexOfToQueueNextAttemptAt)
                val _tmpIsVideo: Boolean
                val _tmp_2: Int
                // Any nonzero stored value counts as true: 1 gives true, 0 gives false.
                _tmp_2 = stmt.getLong(_columnIndexOfIsVideo).toInt()
                _tmpIsVideo = _tmp_2 != 0
                // Built from the current row only; the related lists are attached separately
                // below.
                _item = DownloadRequestEntity(
                    id = _tmpId,
                    contentId = _tmpContentId,
                    type = _tmpType,
                    state = _tmpState,
                    reason = _tmpReason,
                    progress = _tmpProgress,
                    errorCode = _tmpErrorCode,
                    errorStacktrace = _tmpErrorStacktrace,
                    screenName = _tmpScreenName,
                    screenSource = _tmpScreenSource,
                    contentCollection = _tmpContentCollection,
                    contentPosition = _tmpContentPosition,
                    collectionPosition = _tmpCollectionPosition,
                    downloadMethodType = _tmpDownloadMethodType,
                    downloadTaskType = _tmpDownloadTaskType,
                    downloadNetworkType = _tmpDownloadNetworkType,
                    metadataLoadDuration = _tmpMetadataLoadDuration,
                    prefetchDuration = _tmpPrefetchDuration,
                    unzipDuration = _tmpUnzipDuration,
                    createdAt = _tmpCreatedAt,
                    startedAt = _tmpStartedAt,
                    updatedAt = _tmpUpdatedAt,
                    relatedEditionTegId = _tmpRelatedEditionTegId,
                    toQueueAttemptCount = _tmpToQueueAttemptCount,
                    toQueueNextAttemptAt = _tmpToQueueNextAttemptAt,
                    isVideo = _tmpIsVideo,
                )
                // Looks up the lists under this row's id. The first pass put a key for every row,
                // so a null here makes error throw IllegalStateException with the message shown.
                val _tmpFileDownloads: List<app.download4.FileDownloadEntity>
                val _tmp_3: MutableList<app.download4.FileDownloadEntity>?
                _tmp_3 = _collectionFileDownloads.get(stmt.getLong(_columnIndexOfId))
                if (_tmp_3 == null) {
                    error("Required value was null.")
                } else {
                    _tmpFileDownloads = _tmp_3
                }
                val _tmpArticleFiles: List<app.download4.DownloadRequestArticleRelEntity>
                val _tmp_4: MutableList<app.download4.DownloadRequestArticleRelEntity>?
                _tmp_4 = _collectionArticleFiles.get(stmt.getLong(_columnIndexOfId))
                if (_tmp_4 == null) {
                    error("Required value was null.")
                } else {
                    _tmpArticleFiles = _tmp_4
                }
                // The lists are passed as the same mutable instances held in the maps.
                _result.add(DownloadRequestInfo(_item, _tmpFileDownloads, _tmpArticleFiles))
            }
            // An empty table yields an empty list; both DAO calls still run, with empty maps.
            return _result
        } finally {
            // Closing releases the prepared statement after both passes and the DAO calls.
            stmt.close()
        }
    }
}

/*
 * Builds a connection callback that runs a download-request query and returns each result row as a
 * DownloadRequestInfo together with its article files and file download tasks. The statement is
 * stepped twice. The first pass records every request id in two id-keyed maps. The statement is
 * then reset, and the DAO fills those maps with related rows for all ids at once. The second pass
 * maps each row and pairs it with its two lists.
 */
package app.download.db

import app.download4.DownloadRequestEntity
import app.download4.DownloadRequestInfo
import app.task2.DownloadState
import io.talbelia.internal.functions.MiscUtils
import uk.LongSparseMap
import vi.CursorUtil.getColumnIndex
import androidx.sqlite.SQLiteConnection as SqlConnection

/**
 * The sql must have one placeholder per state in args, plus one leading placeholder for the
 * request type when kind is 0. For example, kind 0 with two states binds the type at index 1 and
 * the states at 2 and 3, while kind 1 binds them at 1 and 2.
 */
fun DownloadTaskQuery(
    sql: String,
    relationLoader: DownloadDao,
    args: List<DownloadState>,
    kind: Int = 0,
): (SqlConnection) -> List<DownloadRequestInfo> = { con ->
    con.prepare(sql).use { stmt ->
        // Kind 0 filters on the EDITION_ZIP request type, which takes the first placeholder
        val firstArgIndex = if (kind == 0) {
            stmt.bindText(1, "EDITION_ZIP")
            2
        } else {
            1
        }
        // Each state is converted to text before binding, so the query compares against the stored
        // text form of the state.
        args.forEachIndexed { i, value -> stmt.bindText(i + firstArgIndex, MiscUtils.stateToText(value)) }
        // Column positions are looked up once by name, so the mapping below does not depend on the
        // column order in the SELECT.
        val _columnIndexOfId = getColumnIndex(stmt, "id")
        val _columnIndexOfContentId = getColumnIndex(stmt, "content_id")
        val _columnIndexOfType = getColumnIndex(stmt, "type")
        val _columnIndexOfState = getColumnIndex(stmt, "state")
        val _columnIndexOfReason = getColumnIndex(stmt, "reason")
        val _columnIndexOfProgress = getColumnIndex(stmt, "progress")
        val _columnIndexOfErrorCode = getColumnIndex(stmt, "error_code")
        val _columnIndexOfErrorStacktrace = getColumnIndex(stmt, "error_stacktrace")
        val _columnIndexOfScreenName = getColumnIndex(stmt, "screen_name")
        val _columnIndexOfScreenSource = getColumnIndex(stmt, "screen_source")
        val _columnIndexOfContentCollection = getColumnIndex(stmt, "content_collection")
        val _columnIndexOfContentPosition = getColumnIndex(stmt, "content_position")
        val _columnIndexOfCollectionPosition = getColumnIndex(stmt, "collection_position")
        val _columnIndexOfDownloadMethodType = getColumnIndex(stmt, "download_method_type")
        val _columnIndexOfDownloadTaskType = getColumnIndex(stmt, "download_task_type")
        val _columnIndexOfDownloadNetworkType3 = getColumnIndex(stmt, "download_network_type")
        val _columnIndexOfMetadataLoadDuration = getColumnIndex(stmt, "metadata_load_duration")
        val _columnIndexOfPrefetchDuration = getColumnIndex(stmt, "prefetch_duration")
        val _columnIndexOfUnzipDuration = getColumnIndex(stmt, "unzip_duration")
        val _columnIndexOfCreatedAt = getColumnIndex(stmt, "created_at")
        val _columnIndexOfStartedAt = getColumnIndex(stmt, "started_at")
        val _columnIndexOfUpdatedAt = getColumnIndex(stmt, "updated_at")
        val _columnIndexOfRelatedEditionTegId = getColumnIndex(stmt, "related_edition_teg_id")
        val _columnIndexOfToQueueAttemptCount = getColumnIndex(stmt, "to_queue_attempt_count")
        val _columnIndexOfToQueueNextAttemptAt = getColumnIndex(stmt, "to_queue_next_attempt_at")
        val _columnIndexOfIsVideo = getColumnIndex(stmt, "is_video")
        // Both maps are keyed by request id. Every id gets an empty list before loading, so a
        // request with no related rows still maps to an empty list rather than a missing entry.
        val _collectionArticleFiles = LongSparseMap<MutableList<ArticleFile>>()
        val _collectionFileDownloadTasks = LongSparseMap<MutableList<FileDownloadTask>>()
        // First pass: collect request ids so the related rows can be loaded in bulk
        while (stmt.step()) {
            val _key1 = stmt.getLong(_columnIndexOfId)
            if (_key1 !in _collectionArticleFiles) {
                _collectionArticleFiles[_key1] = mutableListOf<ArticleFile>()
            }
            // The id is read again for the second map. Several result rows with the same id share
            // one list in each map.
            val _key2 = stmt.getLong(_columnIndexOfId)
            if (_key2 !in _collectionFileDownloadTasks) {
                _collectionFileDownloadTasks[_key2] = mutableListOf<FileDownloadTask>()
            }
        }
        // This rewinds the statement so the second loop steps through the same result rows again.
        stmt.reset()
        // Both loaders must run between the two passes. They need every collected id, and the
        // second pass reads the lists they filled.
        relationLoader.loadArticleFilesByRequest(con, _collectionArticleFiles)
        relationLoader.loadFileDownloadsByRequest(con, _collectionFileDownloadTasks)
        buildList<DownloadRequestInfo> {
            while (stmt.step()) {
                // Nullable columns are checked with isNull and become null. The other columns are
                // read directly, with integer columns narrowed by toInt. is_video becomes true for
                // any nonzero value, so 1 gives true and 0 gives false.
                val _item = DownloadRequestEntity(
                    id = stmt.getLong(_columnIndexOfId),
                    contentId = stmt.getText(_columnIndexOfContentId),
                    type = MiscUtils.parseRequestType(stmt.getText(_columnIndexOfType)),
                    state = MiscUtils.parseDownloadState(stmt.getText(_columnIndexOfState)),
                    reason = if (stmt.isNull(_columnIndexOfReason)) null else MiscUtils.parseDownloadReason(stmt.getText(_columnIndexOfReason)),
                    progress = stmt.getLong(_columnIndexOfProgress).toInt(),
                    errorCode = if (stmt.isNull(_columnIndexOfErrorCode)) null else stmt.getText(_columnIndexOfErrorCode),
                    errorStacktrace = if (stmt.isNull(_columnIndexOfErrorStacktrace)) null else stmt.getText(_columnIndexOfErrorStacktrace),
                    screenName = if (stmt.isNull(_columnIndexOfScreenName)) null else stmt.getText(_columnIndexOfScreenName),
                    screenSource = if (stmt.isNull(_columnIndexOfScreenSource)) null else stmt.getText(_columnIndexOfScreenSource),
                    contentCollection = if (stmt.isNull(_columnIndexOfContentCollection)) null else stmt.getText(_columnIndexOfContentCollection),
                    contentPosition = stmt.getLong(_columnIndexOfContentPosition).toInt(),
                    collectionPosition = stmt.getLong(_columnIndexOfCollectionPosition).toInt(),
                    downloadMethodType = if (stmt.isNull(_columnIndexOfDownloadMethodType)) null else stmt.getText(_columnIndexOfDownloadMethodType),
                    downloadTaskType = if (stmt.isNull(_columnIndexOfDownloadTaskType)) null else stmt.getText(_columnIndexOfDownloadTaskType),
                    downloadNetworkType = if (stmt.isNull(_columnIndexOfDownloadNetworkType3)) null else stmt.getText(_columnIndexOfDownloadNetworkType3),
                    metadataLoadDuration = stmt.getLong(_columnIndexOfMetadataLoadDuration),
                    prefetchDuration = stmt.getLong(_columnIndexOfPrefetchDuration),
                    unzipDuration = stmt.getLong(_columnIndexOfUnzipDuration),
                    createdAt = stmt.getLong(_columnIndexOfCreatedAt),
                    startedAt = stmt.getLong(_columnIndexOfStartedAt),
                    updatedAt = stmt.getLong(_columnIndexOfUpdatedAt),
                    relatedEditionTegId = if (stmt.isNull(_columnIndexOfRelatedEditionTegId)) null else stmt.getText(_columnIndexOfRelatedEditionTegId),
                    toQueueAttemptCount = stmt.getLong(_columnIndexOfToQueueAttemptCount).toInt(),
                    toQueueNextAttemptAt = stmt.getLong(_columnIndexOfToQueueNextAttemptAt),
                    isVideo = stmt.getLong(_columnIndexOfIsVideo).toInt() != 0,
                )
                // The check always passes, because the first pass created a list for each id that
                // the second pass reads.
                val _item_1 = checkNotNull(_collectionArticleFiles[stmt.getLong(_columnIndexOfId)]) {
                    "Required value was null."
                }
                val _item_2 = checkNotNull(_collectionFileDownloadTasks[stmt.getLong(_columnIndexOfId)]) {
                    "Required value was null."
                }
                add(DownloadRequestInfo(_item, _item_1, _item_2))
            }
        }
    }
}

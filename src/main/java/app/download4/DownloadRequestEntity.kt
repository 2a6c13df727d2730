/*
 * Room table of download requests, one row per content item. Each row keeps the edition type, the
 * state and an optional reason, progress, error code and stacktrace, and the screen and collection
 * context it came from. It also stores method and network labels, three durations,
 * created/started/updated timestamps, and a queue attempt counter with a next-attempt time. The
 * secondary constructor builds a fresh request before its first insert, so callers pass only the
 * descriptive fields.
 */
package app.download4

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.task2.DownloadReason
import app.task2.DownloadState
import app.task2.EditionType

/**
 * The primary constructor takes a value for every column, including the generated id. reason alone
 * has a default (null), so every other column must be supplied explicitly.
 */
@Entity(tableName = "download_requests")
data class DownloadRequestEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,

    @ColumnInfo(name = "content_id") val contentId: String,
    @ColumnInfo(name = "type") val type: EditionType,
    @ColumnInfo(name = "state") val state: DownloadState,
    @ColumnInfo(name = "reason") val reason: DownloadReason? = null,
    @ColumnInfo(name = "progress") val progress: Int,
    @ColumnInfo(name = "error_code") val errorCode: String?,
    @ColumnInfo(name = "stacktrace") val stacktrace: String?,
    @ColumnInfo(name = "screen_name") val screenName: String?,
    @ColumnInfo(name = "screen_source") val screenSource: String?,
    @ColumnInfo(name = "content_collection") val contentCollection: String?,
    @ColumnInfo(name = "content_position") val contentPosition: Int,
    @ColumnInfo(name = "collection_position") val collectionPosition: Int,
    @ColumnInfo(name = "download_method") val downloadMethod: String?,
    @ColumnInfo(name = "download_task_type") val downloadTaskType: String?,
    @ColumnInfo(name = "download_network_type") val downloadNetworkType: String?,
    @ColumnInfo(name = "metadata_load_duration") val metadataLoadDuration: Long,
    @ColumnInfo(name = "prefetch_duration") val prefetchDuration: Long,
    @ColumnInfo(name = "unzip_duration") val unzipDuration: Long,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "started_at") val startedAt: Long,
    @ColumnInfo(name = "updated_at") val updatedAt: Long,
    @ColumnInfo(name = "related_edition_teg_id") val relatedEditionTegId: String?,
    @ColumnInfo(name = "to_queue_attempt_count") val toQueueAttemptCount: Int,
    @ColumnInfo(name = "to_queue_next_attempt_at") val toQueueNextAttemptAt: Long,
    @ColumnInfo(name = "is_video") val isVideo: Boolean
) {
    // Builds a request that has not yet been stored. id is 0 so Room generates the key, progress
    // is 0, and errorCode and stacktrace are null. All three durations and startedAt and updatedAt
    // are set to -1 rather than 0, while createdAt is taken from the wall clock in milliseconds.
    // toQueueAttemptCount and toQueueNextAttemptAt both start at 0. For example, a request built
    // now gets createdAt equal to System.currentTimeMillis() and keeps startedAt at -1 until a new
    // copy sets it.
    constructor(
        contentId: String,
        type: EditionType,
        state: DownloadState,
        reason: DownloadReason? = null,
        screenName: String?,
        screenSource: String? = null,
        contentCollection: String?,
        contentPosition: Int,
        collectionPosition: Int,
        downloadMethod: String? = null,
        downloadTaskType: String? = null,
        downloadNetworkType: String? = null,
        relatedEditionTegId: String? = null,
        isVideo: Boolean = false

    ) : this(
        id = 0L,
        contentId = contentId,
        type = type,
        state = state,
        reason = reason,
        progress = 0,
        errorCode = null,
        stacktrace = null,
        screenName = screenName,
        screenSource = screenSource,
        contentCollection = contentCollection,
        contentPosition = contentPosition,
        collectionPosition = collectionPosition,
        downloadMethod = downloadMethod,
        downloadTaskType = downloadTaskType,
        downloadNetworkType = downloadNetworkType,
        metadataLoadDuration = -1L,
        prefetchDuration = -1,
        unzipDuration = -1L,
        createdAt = System.currentTimeMillis(),
        startedAt = -1L,
        updatedAt = -1L,
        relatedEditionTegId = relatedEditionTegId,
        toQueueAttemptCount = 0,
        toQueueNextAttemptAt = 0,
        isVideo = isVideo
    )
}

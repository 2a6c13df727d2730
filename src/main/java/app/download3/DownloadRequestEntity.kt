package app.download3

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.task2.DownloadState
import download.DownloadType as DownloadTaskId
import app.task2.DownloadReason as RequestReason

/**
 * Each defaultValue only shapes the SQL column default, used when a row gets no value from Kotlin,
 * such as existing rows when a column is added. The Kotlin defaults apply only when building
 * objects in code. For example, metadataLoadDuration is -1 on both sides. screenName,
 * contentCollection, contentPosition and collectionPosition have SQL defaults but no Kotlin
 * defaults, so every caller must pass them. createdAt defaults to the current epoch milliseconds
 * in Kotlin, while the column default is CURRENT_TIMESTAMP.
 */
@Entity(tableName = "download_requests")
data class DownloadRequestEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
    @ColumnInfo(name = "content_id")
    val contentId: String,
    @ColumnInfo(name = "type")
    val type: DownloadTaskId,
    @ColumnInfo(name = "state")
    val state: DownloadState,
    @ColumnInfo(name = "request_reason")
    val reason: RequestReason? = null,
    @ColumnInfo(name = "progress")
    val progress: Int = 0,
    @ColumnInfo(name = "error_code")
    val errorCode: String? = null,
    @ColumnInfo(name = "error_stacktrace")
    val stacktrace: String? = null,
    @ColumnInfo(name = "screen_name", defaultValue = "0")
    val screenName: String?,
    @ColumnInfo(
        name = "screen_source",
        defaultValue = "NULL"
    )
    val screenSource: String? = null,
    @ColumnInfo(
        name = "content_collection",
        defaultValue = "0"
    )
    val contentCollection: String?,
    @ColumnInfo(
        name = "content_position",
        defaultValue = "0"
    )
    val contentPosition: Int,
    @ColumnInfo(
        name = "collection_original_position",
        defaultValue = "0"
    )
    val collectionPosition: Int,
    @ColumnInfo(
        name = "download_method",
        defaultValue = "NULL"
    )
    val downloadMethod: String? = null,
    @ColumnInfo(
        name = "download_task_type",
        defaultValue = "NULL"
    )
    val downloadTaskType: String? = null,
    @ColumnInfo(
        name = "download_network_type",
        defaultValue = "NULL"
    )
    val downloadNetworkType: String? = null,
    @ColumnInfo(
        name = "metadata_load_duration",
        defaultValue = "-1"
    )
    val metadataLoadDuration: Long = -1,
    @ColumnInfo(
        name = "prefetch_duration",
        defaultValue = "-1"
    )
    val prefetchDuration: Long = -1,
    @ColumnInfo(
        name = "unzip_duration",
        defaultValue = "-1"
    )
    val unzipDuration: Long = -1,
    @ColumnInfo(
        name = "created_at",
        defaultValue = "CURRENT_TIMESTAMP"
    )
    val createdAt: Long = System.currentTimeMillis(),
    @ColumnInfo(
        name = "started_at",
        defaultValue = "-1"
    )
    val startedAt: Long = -1,
    @ColumnInfo(
        name = "updated_at",
        defaultValue = "-1"
    )
    val updatedAt: Long = -1,
   @ColumnInfo(
        name = "related_edition_teg_id",
        defaultValue = "NULL"
    )
    val relatedEditionTegId: String? = null,
    @ColumnInfo(
        name = "to_queue_attempt_count",
        defaultValue = "0"
    )
    val toQueueAttemptCount: Int = 0,
    @ColumnInfo(
        name = "to_queue_next_attempt_at",
        defaultValue = "0"
    )
    val toQueueNextAttemptAt: Long = 0,
    @ColumnInfo(
        name = "is_video",
        defaultValue = "0"
    )
    val isVideo: Boolean = false,
)

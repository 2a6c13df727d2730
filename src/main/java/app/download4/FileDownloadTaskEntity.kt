/*
 * Room table of download tasks keyed by URL, so each URL has at most one task row. A row keeps the
 * download task id and the download manager state and reason as raw integer codes. It also records
 * file size, progress, local path, created/started/completed timestamps and an HLS flag. The
 * secondary constructor fills in the fields a new task does not know yet.
 */
package app.download4

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "file_download_tasks")
data class FileDownloadTaskEntity(
    @PrimaryKey(autoGenerate = false) val url: String,

    @ColumnInfo(name = "download_task_id") val downloadTaskId: Long,
    @ColumnInfo(name = "android_download_manager_state") val androidDownloadManagerState: Int,
    @ColumnInfo(name = "android_download_manager_reason") val androidDownloadManagerReason: Int,
    @ColumnInfo(name = "file_size") val fileSize: Long,
    @ColumnInfo(name = "progress") val progress: Int,
    @ColumnInfo(name = "path") val path: String,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "started_at") val startedAt: Long,
    @ColumnInfo(name = "completed_at") val completedAt: Long,
    @ColumnInfo(name = "is_hls") val isHls: Boolean,
) {
    /**
     * Builds a new task row. The reason code is 0 and createdAt is the current time in
     * milliseconds. startedAt and completedAt are -1, and isHls is false unless passed.
     */
    constructor(
        url: String,
        downloadTaskId: Long,
        androidDownloadManagerState: Int,
        fileSize: Long,
        progress: Int,
        path: String,
        isHls: Boolean = false
    ) : this(
        url = url,
        downloadTaskId = downloadTaskId,
        androidDownloadManagerState = androidDownloadManagerState,
        androidDownloadManagerReason = 0,
        fileSize = fileSize,
        progress = progress,
        path = path,
        createdAt = System.currentTimeMillis(),
        startedAt = -1,
        completedAt = -1,
        isHls = isHls
    )
}

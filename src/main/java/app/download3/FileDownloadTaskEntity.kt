/*
 * The Room table file_tasks records one download task: its url, download manager state and reason,
 * file size, progress, local path, and creation, start and completion times.
 */
package app.download3

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "file_tasks")
data class FileDownloadTaskEntity(
    @ColumnInfo(name = "url")
    val url: String,
    @PrimaryKey
    @ColumnInfo(name = "id_file_download_task")
    val downloadTaskId: Long,
    @ColumnInfo(name = "android_download_manager_state")
    val androidDownloadManagerState: Int,
    @ColumnInfo(name = "android_download_manager_reason", defaultValue = "0")
    val androidDownloadManagerReason: Int = 0,
    @ColumnInfo(name = "file_size")
    val fileSize: Long,
    @ColumnInfo(name = "progress")
    val progress: Int,
    @ColumnInfo(name = "path")
    val path: String,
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
        name = "completed_at",
        defaultValue = "-1"
    )
    val completedAt: Long = -1,
    @ColumnInfo(
        name = "is_hls",
        defaultValue = "0"
    )
    val isHls: Boolean = false
)

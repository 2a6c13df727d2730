/*
 * A files row together with the file_tasks row whose id_file_download_task matches its id, or null
 * when there is no such row.
 */
package app.download3

import androidx.room.Embedded
import androidx.room.Relation

data class FileDownloadInfo(
    @Embedded val fileDownloadEntity: FileDownloadEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "id_file_download_task"
    )
    val fileDownloadTask: FileDownloadTaskEntity?
)

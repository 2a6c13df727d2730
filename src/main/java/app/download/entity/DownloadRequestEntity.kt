/*
 * A download request row as app.download.db.DownloadDao's request statements read and write it:
 * an edition's files from a base URL, of one file type and version. The app database's
 * download_request table is another version (app.download4.DownloadRequestEntity, by content id),
 * so no built job runs these statements.
 */
package app.download.entity

import app.task2.DownloadState
import app.task2.EditionType

data class DownloadRequestEntity(
    val id: Long,
    val editionId: String,
    val fileBaseUrl: String?,
    val fileType: EditionType,
    val fileVersion: Int,
    val state: DownloadState,
    val progress: Float,
    val isBackground: Boolean,
    val createdAt: Long,
    val buildBaseUrl: String?,
    val url: String,
    val isHls: Boolean,
)

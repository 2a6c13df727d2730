/*
 * Tracks single file downloads, each tied to a download task id and optionally to an article,
 * edition or episode. Rows are addressed in three ways: by id, by downloadTaskId, or by a
 * substring of their comma-joined origins. The path-based updates change every matching row at
 * once.
 */
package com.priraro.lamarr.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.FileDownload

@Dao
interface FileDownloadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(fileDownload: FileDownload)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun bulkInsert(fileDownload: List<FileDownload>)

    /**
     * This is a substring match on the stored origins text, so path "x/1" also matches origin
     * "x/10".
     */
    @Query("SELECT * FROM file_download WHERE origins LIKE '%' || :path || '%'")
    suspend fun getBasedOnPath(path: String): List<FileDownload>

    @Query("UPDATE file_download SET status = :status WHERE origins LIKE '%' || :path || '%'")
    suspend fun updateDownloadStatusBasedOnPath(path: String, status: DownloadState)

    /**
     * Only rows whose status is none of Queued, Started or Finished are updated; with the
     * converter's names that means Unzipping, Failed and Cancelled rows, so a Started row keeps
     * its progress.
     */
    @Query(
        "UPDATE file_download SET status = :status, progress = :progress WHERE origins LIKE '%' || :path || '%' AND " +
                "status not like '%Queued%' AND status not like '%Started%' AND status not like '%Finished%'"
    )
    suspend fun updateProgressAndStatusBasedOnPath(path: String, progress: Int, status: DownloadState)

    @Transaction
    @Query("SELECT * FROM file_download WHERE id = :fileId")
    suspend fun get(fileId: String): FileDownload?

    @Transaction
    @Query("SELECT * FROM file_download WHERE articleId = :articleId")
    suspend fun getFilesForArticle(articleId: String): List<FileDownload?>?

    @Query("SELECT * FROM file_download WHERE articleId in (:articleIds)")
    suspend fun getFilesByArticleIds(articleIds: List<String>): List<FileDownload>

    @Transaction
    @Query("SELECT * FROM file_download WHERE editionId = :editionId")
    suspend fun getFilesForEdition(editionId: String): List<FileDownload>

    /**
     * Keeps rows whose status text contains the given status and not Failed.
     */
    @Transaction
    @Query("SELECT * FROM file_download WHERE editionId in (:editionIds) and status not like '%Failed%' and status like '%' || :status || '%'")
    suspend fun getFilesForEditionIds(editionIds: List<String>, status: DownloadState): List<FileDownload>;

    @Query("UPDATE file_download SET status = :status WHERE id = :id")
    suspend fun updateDownloadStatus(id: String, status: DownloadState)

    /**
     * Every row carrying this task id gets the new status.
     */
    @Query("UPDATE file_download SET status = :status WHERE downloadTaskId = :downloadTaskId")
    suspend fun updateDownloadStatusByDownloadTaskId(downloadTaskId: Long, status: DownloadState)

    @Transaction
    @Query("SELECT * FROM file_download WHERE downloadTaskId = :downloadTaskId")
    suspend fun getByDownloadTaskId(downloadTaskId: Long): FileDownload?

    @Query("UPDATE file_download SET status = :status, downloadTaskId = :downloadTaskId WHERE id = :id")
    suspend fun updateDownloadTaskIdAndStatus(id: String, downloadTaskId: Long, status: DownloadState)

    /**
     * Changes only the task id and leaves status as it was, unlike updateDownloadTaskIdAndStatus.
     */
    @Query("UPDATE file_download SET downloadTaskId = :downloadTaskId WHERE id = :id")
    suspend fun updateDownloadTaskId(id: String, downloadTaskId: Long)

    /**
     * Unlike updateProgressAndStatusBasedOnPath, this sets both columns for the row whatever its
     * current status.
     */
    @Query("UPDATE file_download SET status = :status, progress = :progress WHERE id = :id")
    suspend fun updateProgressAndState(id: String, progress: Int, status: DownloadState)

    @Query("UPDATE file_download SET editionId = :editionId WHERE id = :id")
    suspend fun updateEditionId(id: String, editionId: Long?)

    /**
     * Replaces the whole origins list, which changes which path-based queries match this row.
     */
    @Query("UPDATE file_download SET origins = :origins WHERE id = :id")
    suspend fun updateOrigin(id: String, origins: List<String>)

    /**
     * Deleting a file row does not touch its article, edition or episode row.
     */
    @Query("DELETE FROM file_download WHERE id = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM file_download")
    suspend fun deleteAll()
}

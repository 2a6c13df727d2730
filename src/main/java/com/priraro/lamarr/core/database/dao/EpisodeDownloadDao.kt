/*
 * Manages episode download rows and the file rows linked to them by episodeId. Episodes are found
 * by state, id list or origin substring, and their state is set either alone or together with an
 * error code. Deleting episodes and deleting their files are separate statements, so both must run
 * or the file rows remain for getInvalidEpisodeFiles to report.
 */
package com.priraro.lamarr.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.EpisodeDownload
import com.priraro.lamarr.core.database.entity.FileDownload

@Dao
interface EpisodeDownloadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEpisode(episodeDownload: EpisodeDownload)

    @Transaction
    @Query("SELECT * FROM episode_download WHERE state = :status")
    suspend fun getEpisodesByStatus(status: DownloadState): List<EpisodeDownload>

    /**
     * Origins are stored comma-joined, so this substring test matches any origin that contains the
     * argument; for example, origin "a/b" also matches a stored "a/b/c".
     */
    @Transaction
    @Query("SELECT * FROM episode_download WHERE origins LIKE '%' || :origin || '%' AND state != 'Failed'")
    suspend fun getNonFailEpisodesByOrigin(origin: String): List<EpisodeDownload>

    @Transaction
    @Query("SELECT * FROM file_download WHERE episodeId = :episodeId")
    suspend fun getEpisodeFiles(episodeId: String): List<FileDownload>

    // Episode files whose episode no longer exists
    @Transaction
    @Query("SELECT * FROM file_download WHERE episodeId IS NOT NULL AND episodeId NOT IN (SELECT id FROM episode_download)")
    suspend fun getInvalidEpisodeFiles(): List<FileDownload>

    @Transaction
    @Query("SELECT * FROM episode_download WHERE id in (:episodeIds)")
    suspend fun getEpisodesByIds(episodeIds: List<String>): List<EpisodeDownload>

    /**
     * Leaves errorCode as it was, so an earlier error code stays after a status change.
     */
    @Query("UPDATE episode_download SET state = :status WHERE id = :episodeId")
    suspend fun updateEpisodeStatus(episodeId: String, status: DownloadState)

    @Query("UPDATE episode_download SET state = :status,  errorCode=:errorCode WHERE id = :episodeId")
    suspend fun updateEpisodeStatusAndErrorCode(episodeId: String, status: DownloadState, errorCode: String)

    @Query("DELETE FROM episode_download WHERE id IN (:episodeIds)")
    suspend fun deleteEpisodeByIds(episodeIds: List<String>)

    @Query("DELETE FROM file_download WHERE episodeId IN (:episodeIds)")
    suspend fun deleteFilesByEpisodeIds(episodeIds: List<String>)

}

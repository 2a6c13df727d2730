/*
 * Stores edition download rows with their state, progress and finish time, and lets callers find
 * finished editions beyond a given count. getOldestFinishedTimestamp picks a cut-off time among
 * finished editions, and getEditionsOlderThan lists those that finished strictly before it.
 */
package com.priraro.lamarr.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.EditionDownload

@Dao
interface EditionDownloadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(editionDownload: EditionDownload)

    /**
     * Unlike insert, this only changes an existing row with the same id and adds nothing when
     * there is none.
     */
    @Update
    suspend fun update(editionDownload: EditionDownload)

    @Query("SELECT * FROM edition_download WHERE id = :editionId")
    suspend fun get(editionId: String): EditionDownload?

    @Query("SELECT * FROM edition_download WHERE downloadState IN (:state)")
    suspend fun getAll(state: List<DownloadState>): List<EditionDownload>

    @Query("UPDATE edition_download SET progress = :progress, downloadState = :downloadState WHERE id = :id")
    suspend fun updateProgressAndState(id: String, progress: Int, downloadState: DownloadState)

    /**
     * The timestamp is written whatever the state is, so setting a state that is not finished
     * still overwrites any earlier finish time.
     */
    @Query("UPDATE edition_download SET downloadState = :state, finishedTimestamp = :finishedTimestamp WHERE id = :editionId")
    suspend fun updateDownloadState(editionId: String, state: DownloadState, finishedTimestamp: Long)

    @Query("SELECT * FROM edition_download WHERE finishedTimestamp < :timestamp AND downloadState = :downloadState")
    suspend fun getEditionsOlderThan(timestamp: Long, downloadState: DownloadState = DownloadState.Finished): List<EditionDownload>

    /**
     * Returns the finish time of the (offset+1)-th newest finished edition: with times 50, 40 and
     * 30 and offset 1 it returns 40, and getEditionsOlderThan(40) then yields only the edition at
     * 30.
     */
    @Query("SELECT finishedTimestamp FROM edition_download WHERE downloadState = :downloadState ORDER BY finishedTimestamp DESC LIMIT 1 OFFSET :offset")
    suspend fun getOldestFinishedTimestamp(offset: Int, downloadState: DownloadState = DownloadState.Finished): Long

    @Query("DELETE FROM edition_download WHERE id = :editionId")
    suspend fun delete(editionId: String)

    @Query("DELETE FROM edition_download")
    suspend fun deleteAll()
}

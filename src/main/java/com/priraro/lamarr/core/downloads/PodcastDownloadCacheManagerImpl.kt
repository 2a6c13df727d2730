/*
 * Keeps the database records of episode downloads and their per-file downloads in step with what
 * is on disk. Most methods pass straight through to the two DAOs. The removal and failure paths
 * run their database deletes inside a Room transaction and first clear the episode's storage.
 * Storage removal deletes a folder under the download root named after the last path segment of
 * the episode id, or else deletes each file path recorded for the episode. That fallback reads the
 * file rows, so storage must be cleared before those rows are deleted.
 */
package com.priraro.lamarr.core.downloads

import android.net.Uri
import androidx.room.withTransaction
import com.priraro.lamarr.core.commons.DownloadUrlUtil
import com.priraro.lamarr.core.database.AppDatabase
import com.priraro.lamarr.core.database.dao.EpisodeDownloadDao
import com.priraro.lamarr.core.database.dao.FileDownloadDao
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.EpisodeDownload
import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.error.ErrorInfo
import java.io.File

internal class PodcastDownloadCacheManagerImpl(
    private val episodeDownloadDao: EpisodeDownloadDao,
    private val fileDownloadDao: FileDownloadDao,
    private val appDatabase: AppDatabase,
    private val downloadUrlUtil: DownloadUrlUtil
) : PodcastDownloadCacheManager {

    override suspend fun addEpisode(episodeDownload: EpisodeDownload) {
        episodeDownloadDao.insertEpisode(episodeDownload)
    }

    override suspend fun addEpisodeFiles(filesToDownload: List<FileDownload>) {
        fileDownloadDao.bulkInsert(filesToDownload)
    }

    override suspend fun updateEpisodeStatus(episodeId: String, status: DownloadState) {
        episodeDownloadDao.updateEpisodeStatus(episodeId, status)
    }

    /**
     * Each file is updated by its own DAO call, keyed by its id, setting the task id and status it
     * carries; the loop runs outside any transaction.
     */
    override suspend fun updateEpisodeFiles(filesToDownload: List<FileDownload>) {
        filesToDownload.forEach {
            updateDownloadTaskIdAndStatus(
                fileId = it.id,
                downloadTaskId = it.downloadTaskId,
                status = it.status
            )
        }
    }

    override suspend fun updateEpisodeFileStatus(
        downloadTaskId: Long,
        status: DownloadState
    ) {
        // Matches rows by download task id rather than file id, so every file row holding that
        // task id gets the new status.
        fileDownloadDao.updateDownloadStatusByDownloadTaskId(downloadTaskId, status)
    }

    override suspend fun getFileByDownloadTaskId(downloadTaskId: Long): FileDownload? {
        return fileDownloadDao.getByDownloadTaskId(downloadTaskId)
    }

    override suspend fun getEpisodeFiles(episodeId: String): List<FileDownload> {
        return episodeDownloadDao.getEpisodeFiles(episodeId)
    }

    override suspend fun getNonFailEpisodesByOrigin(origin: String): List<EpisodeDownload> {
        return episodeDownloadDao.getNonFailEpisodesByOrigin(origin)
    }

    override suspend fun getEpisodesByIds(episodeIds: List<String>): List<EpisodeDownload> {
        return episodeDownloadDao.getEpisodesByIds(episodeIds)
    }

    override suspend fun removeInvalidPodcastEpisode() {
        appDatabase.withTransaction {
            // Several invalid files can belong to one episode, so ids are de-duplicated before the
            // two bulk deletes; an empty result passes an empty list to both.
            val invalidEpisodesIds: List<String> = episodeDownloadDao.getInvalidEpisodeFiles()
                .map { it.episodeId }
                .distinct()
            episodeDownloadDao.deleteEpisodeByIds(invalidEpisodesIds)
            episodeDownloadDao.deleteFilesByEpisodeIds(invalidEpisodesIds)
        }
    }

    override suspend fun removeEpisodeAndFiles(episodeId: String) {
        appDatabase.withTransaction {
            // Runs before the file rows are deleted because the per-file fallback looks those rows
            // up; disk deletions are not undone if the transaction rolls back.
            removeEpisodeFolderFromStorage(episodeId)
            episodeDownloadDao.deleteEpisodeByIds(listOf(episodeId))
            episodeDownloadDao.deleteFilesByEpisodeIds(listOf(episodeId))
        }
    }

    override suspend fun markEpisodeAsFailed(episodeId: String, errorInfo: ErrorInfo) {
        appDatabase.withTransaction {
            // Unlike removal, the episode row is kept and marked Failed with the error code, while
            // its file rows and stored data are removed.
            removeEpisodeFolderFromStorage(episodeId)
            episodeDownloadDao.deleteFilesByEpisodeIds(listOf(episodeId))
            episodeDownloadDao.updateEpisodeStatusAndErrorCode(
                episodeUuid = episodeId,
                status = DownloadState.Failed,
                downloadErrorCode = errorInfo.code
            )
        }
    }

    override suspend fun getEpisodesByStatus(status: DownloadState): List<EpisodeDownload> {
        return episodeDownloadDao.getEpisodesByStatus(status)
    }

    private suspend fun updateDownloadTaskIdAndStatus(
        fileId: String,
        downloadTaskId: Long,
        status: DownloadState
    ) {
        fileDownloadDao.updateDownloadTaskIdAndStatus(fileId, downloadTaskId, status)
    }

    private suspend fun removeEpisodeFolderFromStorage(episodeUuid: String) {
        // For an id "feeds/show/ep42" the folder is "ep42", giving "<download root>/ep42"; a null
        // last segment becomes empty and goes straight to per-file deletion.
        val episodeFolder = Uri.parse(episodeUuid).lastPathSegment.orEmpty()
        if (episodeFolder.isNotEmpty()) {
            val localFileDownloadPath = "${downloadUrlUtil.absolutePath()}/$episodeFolder"
            val folderToDelete = File(localFileDownloadPath)
            if (folderToDelete.exists()) {
                folderToDelete.deleteRecursively()
            } else {
                // The folder-based layout is absent, so files are removed one by one from their
                // recorded paths.
                removeEpisodeFilesFromStorage(episodeUuid)
            }
        } else {
            removeEpisodeFilesFromStorage(episodeUuid)
        }
    }

    private suspend fun removeEpisodeFilesFromStorage(episodeUuid: String) {

        // Paths come from the stored file rows; files already missing are skipped, and the result
        // of each delete is not checked.
        episodeDownloadDao.getEpisodeFiles(episodeId = episodeUuid).forEach { fileDownload ->
            val localFile = File(fileDownload.path)
            if (localFile.exists()) {
                localFile.delete()
            }
        }
    }
}

/*
 * Contract for queueing, starting, moving and deleting file downloads, with a shared flow that
 * broadcasts their events to every collector.
 */
package com.priraro.lamarr.features.filedownloader

import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.models.File

import kotlinx.coroutines.flow.SharedFlow

interface FileDownloader {
    fun moveFile(
        downloadId: Long,
        destinationPath: String,
    ): Boolean

    /**
     * Turns files plus the requesting origins into download requests.
     */
    fun addToQueue(
        files: List<File>,
        origins: List<String>,
    ): List<FileDownloadRequest>

    fun deleteDownload(
        fileId: String,
        origin: String,
    )

    fun deleteDownload(downloadTaskId: Long)

    /**
     * Returns a single error state for the whole batch, not one per request.
     */
    suspend fun startBatchDownload(requests: List<FileDownloadRequest>): FileDownloadErrorState

    suspend fun startDownloadFiles(filesToDownload: List<FileDownload>): List<FileDownload>

    val fileDownloadEvent: SharedFlow<FileDownloadEvent>
}

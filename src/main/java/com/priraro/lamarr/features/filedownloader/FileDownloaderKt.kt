/*
 * Maps a download request to a FileDownload database entity, under an explicit JVM class name.
 */
@file:JvmName("FileDownloaderKt")

package com.priraro.lamarr.features.filedownloader

import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.FileDownload

/**
 * The caller's non-null ids replace the request's nullable ones, origins become originIds, path
 * becomes destinationPath, and progress always starts at 0.
 */
internal fun FileDownloadRequest.toFileDownload(
    articleId: String,
    editionId: String,
    episodeId: String,
    downloadTaskId: Long,
    fileDownloadState: DownloadState,
) = FileDownload(
    id = id,
    originIds = origins,
    downloadTaskId = downloadTaskId,
    url = url,
    destinationPath = path,
    articleId = articleId,
    editionId = editionId,
    episodeId = episodeId,
    downloadState = fileDownloadState,
    progress = 0,
)

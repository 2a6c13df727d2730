/*
 * Describes one file to download: source url, id, target path, optional content ids and the
 * origins asking for it.
 */
package com.priraro.lamarr.features.filedownloader

import kotlinx.serialization.Serializable

@Serializable
data class FileDownloadRequest(
    val url: String,
    val id: String,
    val articleId: String?,
    val editionId: String?,
    val episodeId: String?,
    val path: String,
    val origins: List<String>,
)

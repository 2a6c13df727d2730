/*
 * Holds one article's download status, progress, per-file states and origins.
 */
package com.priraro.lamarr.features.queuedownload

data class ArticleDownloadState(
    val id: String,
    val state: String,
    val error: String? = null,
    val progress: Int = 0,
    val files: List<FileDownloadState>,
    val origins: List<String>
)

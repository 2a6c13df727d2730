/*
 * Builds a fresh download request from a stored article download, starting with no files to
 * download.
 */
@file:JvmName("ArticleDownloaderKt")

package com.priraro.lamarr.features.articledownloader

import com.priraro.lamarr.core.database.entity.ArticleDownload

internal fun ArticleDownload.toDownloadRequest() : ArticleDownloadRequest = ArticleDownloadRequest(id, origins, emptyList())

/*
 * Describes an article and its files, and turns it into a download record for storage.
 */
package com.priraro.lamarr.core.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.priraro.lamarr.core.database.entity.ArticleDownload
import com.priraro.lamarr.core.database.entity.DownloadState

@Parcelize
data class Article(
    val id: String,
    val files: List<File>
) : Parcelable

/**
 * Only the id is copied from the article; its files are dropped, and the edition id, state and
 * origins all come from the caller.
 */
fun Article.toArticleDownload(editionId: String, state: DownloadState, origins: List<String>): ArticleDownload {
    return ArticleDownload(
        id = id,
        editionId = editionId,
        state = state,
        origins = origins
    )
}

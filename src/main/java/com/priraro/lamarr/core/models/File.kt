/*
 * Describes one file by url and type, optionally tagged with the article, edition or episode that
 * holds it.
 */
package com.priraro.lamarr.core.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class File(
    val articleId: String? = null,
    val editionId: String? = null,
    val episodeId: String? = null,
    val url: String,
    val type: FileType
) : Parcelable

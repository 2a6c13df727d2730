/*
 * Describes an edition with its articles and cover images, turns it into a download record, and
 * checks whether any article holds audio.
 */
package com.priraro.lamarr.core.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.EditionDownload

@Parcelize
data class Edition(
    val id: String,
    val tegId: String,
    val articles: List<Article>,
    val coverImages: List<File>
) : Parcelable

/**
 * The default finishedTimestamp of -1 is stored unchanged when the caller passes none.
 */
fun Edition.toEditionDownload(
    state: DownloadState,
    origins: List<String>,
    finishedTimestamp: Long = -1
): EditionDownload {
    // Progress is 100 for a finished state and 0 for every other state, so this never records
    // partial progress.
    val progress = when (state) {
        is DownloadState.Finished -> 100
        else -> 0
    }

    return EditionDownload(
        id = id,
        origins = origins,
        progress = progress,
        downloadState = state,
        finishedTimestamp = finishedTimestamp,
    )
}

/**
 * Only article files are searched and coverImages are skipped, so an edition with no articles
 * returns false.
 */
fun Edition.containsAudioFileType(): Boolean =
    articles.any { it.files.any { file -> file.type == FileType.Audio } }

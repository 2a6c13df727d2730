package com.priraro.lamarr.features.podcastdownloader

import com.priraro.lamarr.core.database.entity.FileDownload

/**
 * filesToDownload is a var so updateFileDownload can replace the list as a whole.
 */
data class PodcastEpisodeDownloadRequest(
    val episodeId: String,
    val origins: List<String>,
    var filesToDownload: List<FileDownload>
) {

    // Drops any file with the same id, then appends the given one
    fun updateFileDownload(
        fileDownload: FileDownload
    ) {
        val newFileList = mutableListOf<FileDownload>()
        // Order of the other files is kept, e.g. [a, b, c] updated with b gives [a, c, b].
        val oldList = this.filesToDownload.filter { it.id != fileDownload.id }
        newFileList.addAll(oldList)
        newFileList.add(fileDownload)
        // Assigns a new list, so a list read earlier from this property keeps its old contents.
        this.filesToDownload = newFileList
    }
}

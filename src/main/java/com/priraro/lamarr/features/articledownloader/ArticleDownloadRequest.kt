package com.priraro.lamarr.features.articledownloader

import com.priraro.lamarr.core.database.entity.FileDownload

internal data class ArticleDownloadRequest(val articleId: String,
                                           val origins: List<String>,
                                           var filesToDownload: List<FileDownload>) {

    /*
     * This function only update filesToDownload of the same object instance.
     * Which means if there were multiple object being instantiated by this class,
     * those object are responsible for update their own filesToDownload object themselves.
     * Any existing entry with the same id is replaced by the given file download.
     */
    @SuppressWarnings("all")
    fun updateFileDownload(fileDownload: FileDownload) {
        // This drops every entry with the same id and then appends the new one, so the updated
        // file moves to the end. Example: [a, b, c] updated with b gives [a, c, b].
        filesToDownload = filesToDownload.filter { it.id != fileDownload.id } + fileDownload
    }
}

/*
 * Pairs an edition with flags for its audio and print downloads.
 */
package app.task2

import com.priraro.lamarr.core.models.Edition

data class DownloadedEdition(
    val edition: Edition,
    val hasArticlesAudioDownload: Boolean,
    val hasPrintDownload: Boolean,
    val pdfContentId: String?,
)

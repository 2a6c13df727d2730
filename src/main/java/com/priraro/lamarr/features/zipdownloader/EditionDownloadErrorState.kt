/*
 * Pairs an edition id with its download error and a downloaded count that defaults to zero.
 */
package com.priraro.lamarr.features.zipdownloader

data class EditionDownloadErrorState(
    val editionId: String,
    val error: EditionZipDownloadError,
    val downloaded: Int = 0
)

package com.priraro.lamarr.features.zipdownloader

/**
 * Why an edition's download failed, as EditionDownloadErrorState carries it: the edition's audio
 * source is unavailable, or another error with its message.
 */
sealed class EditionZipDownloadError {
    object AudioSourceUnavailable : EditionZipDownloadError()

    data class EditionError(val message: String) : EditionZipDownloadError()
}

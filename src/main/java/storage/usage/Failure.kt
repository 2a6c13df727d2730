/*
 * Failure is a CardImageStyle result that carries the DownloadException which stopped a scan.
 */
package storage.usage

import app.downloads.DownloadException

data class Failure(val throwable: DownloadException) : CardImageStyle()

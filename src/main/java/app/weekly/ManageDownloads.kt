package app.weekly

/**
 * A download sheet variant that carries the part that is downloaded.
 */
data class ManageDownloads(val component: EditionPart) : DownloadSheet

package app.weekly

/**
 * A download sheet variant that carries the selection passed in as downloaded.
 */
data class ManageDownloads(val downloaded: ArticleSelections) : DownloadSheet

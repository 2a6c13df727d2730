/*
 * A DownloadState subtype holding the page count, initial page, current page and view mode.
 */
package app.jobs

data class Loaded(
        val pageCount: Int,
        val initialPage: Int,
        val currentPage: Int,
        val viewMode: PdfViewMode
    ) : DownloadState()

/*
 * What the PDF viewer shows: the file being found or opened (Loading), its download (Downloading
 * with a 0..1 progress, Waiting for Wi-Fi, Processing once fetched), its pages (Success), or an
 * error. The screen draws each; the view model moves between them.
 */
package app.pdfviewer

sealed class PdfViewerState {
    data object Loading : PdfViewerState()

    data class Downloading(val progress: Float) : PdfViewerState()

    data object Waiting : PdfViewerState()

    data object Processing : PdfViewerState()

    /**
     * The open document: [currentPage] follows the reader, while [startPosition] (the page it
     * opened on, which the pager starts from) stays when the state is copied.
     */
    data class Success(
        val totalPages: Int,
        val currentPage: Int,
        val viewMode: ViewMode,
        val startPosition: Int = currentPage,
    ) : PdfViewerState()

    /** The file could not be found or opened; [uiError] is the error's display code, if any. */
    data class Error(val uiError: String? = null) : PdfViewerState()
}

/** One page at a time, or the overview of all pages (the menu). */
enum class ViewMode {
    NORMAL,
    OVERVIEW,
}

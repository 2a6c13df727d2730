/*
 * Captures a page range and render options for the view model's renderPage; requestRender runs it
 * on the IO dispatcher, renderPages on the caller's context.
 */
package app.pdfviewer

import kotlinx.coroutines.withContext

class PdfRenderContinuation(
    private val viewModel: PdfViewerViewModel,
    private val firstPage: Int,
    private val lastPage: Int,
    private val totalPages: Int,
    private val animated: Boolean,
) {
    suspend fun renderPages() {
        viewModel.renderPage(firstPage, lastPage, totalPages, animated)
    }

    suspend fun requestRender() {
        withContext(viewModel.ioDispatcher) { renderPages() }
    }
}

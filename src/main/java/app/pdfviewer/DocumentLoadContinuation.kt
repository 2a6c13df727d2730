/*
 * Opens a PDF and loads its links in parallel on the IO dispatcher, then either reports the
 * failure and shows an error or settles the page count, start page and saved reading position.
 * Page count, last page, links and the open-report flag live on the shared view model, and the
 * view state changes three times: before opening, on failure, and to a page window on success.
 */
package app.pdfviewer

import app.analytics2.MultiCaseFunction
import app.analytics3.PdfRenderSuccessEvent
import app.coldstart.PdfRenderErrorEvent
import app.sync.HistoryCoroutineTask
import app.util3.ObfuscatedDelegateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class DocumentLoadContinuation(
    private val viewModel2: PdfViewerViewModel,
    private val url: String,
) {
    suspend fun load(scope: CoroutineScope) {
        val viewModel = viewModel2
        val ioDispatcher = viewModel.ioDispatcher

        // Applied before the timer starts, so its cost is not part of loadTimeMs.
        viewModel.updateState(MultiCaseFunction(18))

        val openStartMs = System.currentTimeMillis()

        // Open PDF and extract links concurrently.
        val openDeferred = scope.async(ioDispatcher) {
                PdfPathLoadContinuation(viewModel, url).openAndCountPages()
        }
        val linksDeferred = scope.async(ioDispatcher) { ExtractLinksCoroutine(viewModel, url) }

        // Both results are awaited before the failure check, so pageLinks is set even when opening
        // fails.
        val openResult = openDeferred.await()
        viewModel.pageLinks = linksDeferred.await()

        // Anonymous exception classes have no simple name, hence the "UnknownError" fallback.
        openResult.exceptionOrNull()?.let { exception ->
            val errorClass = exception::class.simpleName ?: "UnknownError"
            viewModel.analyticsRepository.track(
                PdfRenderErrorEvent(
                    errorClass = errorClass,
                    editionId = viewModel.editionId,
                ),
            )
            viewModel.updateState(OpenFailedMapper(viewModel, exception, 0))
            // Returning here leaves pageCount and lastViewedPage unchanged.
            return
        }

        // Cannot throw, because a failed result has already returned.
        val totalPages = openResult.getOrThrow()

        // Waits for the initial-position job; a null result starts at the first page.
        val initialPage = viewModel.initialLoadJob.await() ?: 0

        // Keeps the start page in range: 10 pages with a stored 14 gives 9, and 0 pages gives 0.
        val clampedPage = initialPage.coerceIn(0, maxOf(totalPages - 1, 0))

        viewModel.pageCount = totalPages

        viewModel.lastViewedPage = clampedPage

        // Covers opening, link extraction and the wait on initialLoadJob.
        val loadTimeMs = System.currentTimeMillis() - openStartMs
        viewModel.analyticsRepository.track(
            PdfRenderSuccessEvent(
                loadTimeMs = loadTimeMs,
                editionId = viewModel.editionId,
            ),
        )

        // The clamped page index is stored as the position value.
        withContext(ioDispatcher) {
            viewModel.updateReadingPositionUseCase.execute(
                HistoryCoroutineTask(
                    contentId = viewModel.editionId,
                    positionPercentage = clampedPage,
                    historyType = HistoryType.EDITION_PDF,
                    contentUri = viewModel.wrapperContentUri?.toString(),
                ),
            )
        }

        // With variant 0 this becomes PageWindow(totalPages, clampedPage, clampedPage, NORMAL).
        viewModel.updateState(CursorTextRangeAction(totalPages, clampedPage, 0))

        // Report the opened PDF only once per view model
        if (!viewModel.pdfOpenRequested) {
            // The flag is set before tracking, so a later load skips the event.
            viewModel.pdfOpenRequested = true
            viewModel.analyticsRepository.track(
                ObfuscatedDelegateHolder(
                    editionId = viewModel.editionId,
                    editionPublishDate = viewModel.editionPublishDate,
                    isPreview = viewModel.isPreview,
                    pdfContentId = viewModel.pdfContentId?.substringAfter('_', "")?.ifBlank { null },
                ),
            )
        }
    }
}

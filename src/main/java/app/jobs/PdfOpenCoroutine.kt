/*
 * Opens a PDF edition and moves the viewer state from Loading to Loaded or Error. The document and
 * its page text links load in parallel on the IO dispatcher, started in the passed scope. The
 * saved start page from loadJob is then clamped to the page count, stored with the page count,
 * rendered, and followed by a load-time event. A failed open instead sends a failure event and
 * shows the open-failed message. The edition-opened event is sent only while pendingOpen is false,
 * and the flag is then set so later calls skip it.
 */
package app.jobs

import app.analytics.events2.EpaperEditionOpenedEvent
import app.analytics.failures.EpaperLoadFailedEvent
import app.analytics.performance.EpaperLoadTimeEvent
import com.priraro.lamarr.R
import kotlin.text.StringsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

private suspend fun PdfOpenCoroutine(
    coroutineScope: PdfViewerViewModel,
    request: String,
    type: CoroutineScope
) {
    val ioDispatcher = coroutineScope.ioDispatcher
    coroutineScope.processState(action = { Loading })

    // The timer starts before both loads, so the tracked time covers opening, link loading and
    // waiting for loadJob.
    val beginTime = System.currentTimeMillis()
    val documentDeferred = type.async(ioDispatcher) { coroutineScope.openDocument(request) }
    val metricsAnalyticsLogger = type.async(ioDispatcher) { coroutineScope.loadPageTextLinks(request) }
    // Link loading keeps running while the document is awaited, and its result is stored even when
    // opening fails.
    val loadResult = documentDeferred.await()
    coroutineScope.pageTextLinks = metricsAnalyticsLogger.await()
    // The failure event is named by the error's simple class name, or by UnknownError when the
    // class has none, as with anonymous classes.
    val totalPages = loadResult.getOrElse { loadError ->
        val errorName = loadError::class.simpleName ?: "UnknownError"
        coroutineScope.analyticsRepository.trackEvent(
            analyticsEvent = EpaperLoadFailedEvent(errorName, coroutineScope.editionId),
            session = null
        )
        coroutineScope.processState(action = {
            Error(coroutineScope.stringResourceProvider.getStringResource(R.string.pdf_viewer_open_failed), loadError)
        })
        return
    }
    // A null saved page falls back to page 0.
    val targetPage = coroutineScope.loadJob.await() ?: 0
    // With 10 pages, a saved page 14 becomes 9 and -2 becomes 0. With 0 pages the upper bound is
    // raised from -1 to 0, so the page is 0.
    val lastVisiblePage = targetPage.coerceIn(minimumValue = 0, maximumValue = (totalPages - 1).coerceAtLeast(minimumValue = 0))
    coroutineScope.totalPages = totalPages
    coroutineScope.lastVisiblePage = lastVisiblePage
    coroutineScope.analyticsRepository.trackEvent(
        analyticsEvent = EpaperLoadTimeEvent(System.currentTimeMillis() - beginTime, coroutineScope.editionId),
        session = null
    )
    // The page is rendered on the IO dispatcher before the state changes, so Loaded never comes
    // ahead of its first rendered page.
    withContext(ioDispatcher) { coroutineScope.renderPage(lastVisiblePage) }
    // Type 0 ignores the old state and yields Loaded(totalPages, lastVisiblePage, lastVisiblePage,
    // NORMAL).
    coroutineScope.processState(
        action = SurroundingTextDeleter(beforeLength = totalPages, afterLength = lastVisiblePage, type = 0)
            as (DownloadState) -> DownloadState
    )
    if (!coroutineScope.pendingOpen) {
        coroutineScope.pendingOpen = true
        // A missing or blank epaper type is sent as null.
        coroutineScope.analyticsRepository.trackEvent(
            analyticsEvent = EpaperEditionOpenedEvent(
                editionId = coroutineScope.editionId,
                publishDate = coroutineScope.editionPublishDate,
                isTodaysEdition = coroutineScope.isTodaysEdition,
                epaperType = coroutineScope.pdfContentId?.let {
                    StringsKt.g0('_', it, "")
                }?.takeIf { it.isNotBlank() }
            ),
            session = null
        )
    }
}

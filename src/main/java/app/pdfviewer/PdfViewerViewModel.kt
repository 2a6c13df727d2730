/*
 * Drives a PDF reader screen. It opens a local PDF file, or a downloaded one found by content id,
 * in an Android PdfRenderer. It turns viewer events into state changes and effects, and renders
 * page bitmaps on demand into a map keyed by page index. requestPageRender drops requests whose
 * cached bitmap is already sharp enough, and renderPage holds renderMutex, so opening, rendering
 * and closing the renderer never overlap. The cache keeps only pages near the current page, each
 * with its own zoom, and the reading position is saved per edition and restored on the first open.
 */
package app.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.article.ui.StringResourceProvider
import analytics4.AnalyticsRepository
import app.contentaccess.GetContentAccessResolverUseCase
import app.contentaccess.result.ContentAccessResult
import app.contentaccess.state.AccessState
import app.core.ObserveSingleDownloadStatusUseCase
import app.cache.key.PdfReaderClosedEvent
import app.downloads.GetDownloadedPdfFilePathUseCase
import app.downloads.PutDownloadRequestUseCase
import app.editionposition.GetEditionPdfPagePositionUseCase
import app.editionprogress.SaveEditionPdfPagePositionUseCase
import app.mvi.BaseMviViewModel
import app.pdf.link.PdfLinkHitRegion
import app.navigation.state.ScreenManager
import app.pdfrender.calculateRenderSize
import app.pdfrender.isFillingExpectedSize
import app.remoteconfig.GetFlagUseCase
import app.task2.DownloadState
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class PdfViewerViewModel(
    savedStateHandle: SavedStateHandle,
    val ioDispatcher: CoroutineDispatcher,
    private val immediateDispatcher: CoroutineDispatcher,
    private val stringResourceProvider: StringResourceProvider,
    private val getEditionPdfPagePositionUseCase: GetEditionPdfPagePositionUseCase,
    private val saveEditionPdfPagePositionUseCase: SaveEditionPdfPagePositionUseCase,
    private val getDownloadedPdfFilePathUseCase: GetDownloadedPdfFilePathUseCase,
    private val observeSingleDownloadStatusUseCase: ObserveSingleDownloadStatusUseCase,
    private val putDownloadRequestUseCase: PutDownloadRequestUseCase,
    private val getContentAccessResolverUseCase: GetContentAccessResolverUseCase,
    val getFeatureFlagUseCase: GetFlagUseCase,
    private val context: Context,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
) : BaseMviViewModel<PdfViewerState, PdfViewerAction, PdfViewerEffect>(), DefaultLifecycleObserver {

    /**
     * Stays 0 until a file opens successfully; the viewport re-render filter treats 0 as "no upper
     * bound known".
     */
    private var pageCount = 0
    /**
     * 0 means no viewport size has been reported yet, so getScreenWidth and getScreenHeight fall
     * back to the display metrics.
     */
    @Volatile private var viewportWidthHint: Int = 0
    @Volatile private var viewportHeightHint: Int = 0
    private var openingPdf = false
    private var renderer: PdfRenderer? = null
    private var descriptor: ParcelFileDescriptor? = null
    /**
     * Set in onCleared and read under renderMutex, so a renderer that finishes opening after
     * teardown is closed at once instead of being stored.
     */
    @Volatile private var isDestroyed = false
    /**
     * The furthest page reached in normal mode, seeded from the saved position; close-time
     * analytics derive read progress from it.
     */
    private var lastViewedPage: Int = 0

    /**
     * Guards renderer, descriptor and closeRenderer across opening, rendering and teardown.
     */
    private val renderMutex = Mutex()
    private var pageLinks: Map<Int, List<PdfLinkHitRegion>> = emptyMap()
    /**
     * Last radius passed to requestPageRender; viewport and zoom events reuse it to decide which
     * pages to re-render.
     */
    @Volatile private var prefetchRadius: Int = 1
    /**
     * Zoom chosen per page for re-renders; renderPage trims it to the same page window as the
     * rendered-page cache.
     */
    private val pageZoomScales = ConcurrentHashMap<Int, Float>()

    private val _renderedPages = MutableStateFlow<Map<Int, PdfPage>>(emptyMap())
    val renderedPages: StateFlow<Map<Int, PdfPage>> = _renderedPages.asStateFlow()

    private val editionId: String? = savedStateHandle["editionId"]
    private val editionTegId: String? = savedStateHandle["editionTegId"]
    private val pdfPath: String? = savedStateHandle["pdfPath"]
    private val pdfContentId: String? = savedStateHandle["pdfContentId"]
    val coverImageUrl: String? = savedStateHandle["coverImageUrl"]
    private val editionPublishDate: String? = savedStateHandle["editionPublishDate"]

    /**
     * Only the first successful open jumps to the saved page; later opens, such as after Retry,
     * start at page 0.
     */
    private var isInitialLoadPending = true

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Starts loading the saved page position as soon as the model is built, so it can overlap with
     * opening the file; it yields null when there is no editionId or nothing is saved.
     */
    private val initLoadJob: Deferred<Int?> = viewModelScope.async(ioDispatcher) {
        editionId?.let { getEditionPdfPagePositionUseCase(it) }
    }

    init {
        context.applicationContext.assets
        viewModelScope.launch(ioDispatcher) {
            initLoadJob.await()?.let { lastViewedPage = it }
        }

        when {
            // A direct path wins over a content id; with neither, the screen goes straight to
            // Error.
            pdfPath != null -> openPdf(pdfPath)
            pdfContentId != null -> viewModelScope.launch(ioDispatcher) { openOrDownloadPdf(pdfContentId) }
            else -> updateState { PdfViewerState.Error() }
        }
    }

    /** Opens the PDF file and returns its page count. */
    private suspend fun openRenderer(path: String): Result<Int> = runCatching {
        // Any exception below, including require and checkNotNull, ends up as a failed Result,
        // which openPdf turns into the Error state.
        val file = File(path)
        require(file.exists()) { "PDF file not found: $path" }
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // If PdfRenderer rejects the file, the descriptor opened just above is closed before the
        // error is rethrown, so it does not leak.
        val renderer = runCatching { PdfRenderer(descriptor) }.getOrElse { error ->
            descriptor.close()
            throw error
        }
        // Hand the renderer over without being cancelled halfway.
        val openedPageCount = withContext(NonCancellable) {
            renderMutex.withLock {
                if (isDestroyed) {
                    renderer.close()
                    descriptor.close()
                    null
                } else {
                    // An earlier renderer, for example from a retry, is closed under the same lock
                    // before the new one replaces it.
                    closeRenderer()
                    this@PdfViewerViewModel.renderer = renderer
                    this@PdfViewerViewModel.descriptor = descriptor
                    renderer.pageCount
                }
            }
        }
        // A null count means the view model was cleared during the open and the new renderer was
        // already closed.
        checkNotNull(openedPageCount) { "PDF viewer closed while opening: $path" }
    }

    private suspend fun handleLink(link: String) {
        val uri = Uri.parse(link)
        // Only links with this scheme and the "article" host that carry an articleId go through
        // the access check; any other link opens directly.
        val articleId = if (uri.scheme == "com.example.reader" && uri.host == "article") {
            uri.getQueryParameter("articleId")
        } else {
            null
        }
        if (articleId.isNullOrEmpty()) {
            dispatchEvent(PdfViewerEffect.OpenLink(link))
            return
        }
        val result = withContext(ioDispatcher) { getContentAccessResolverUseCase(articleId) }
        // When the resolver does not return Success, the click is dropped and no effect is sent.
        val access = (result as? ContentAccessResult.Success)?.access ?: return
        when (access) {
            is AccessState.Free, is AccessState.Granted -> {
                screenManager.trackScreen("pdf_viewer", "pdf_reader")
                dispatchEvent(PdfViewerEffect.OpenLink(link))
            }
            is AccessState.Restricted -> dispatchEvent(PdfViewerEffect.ShowAccessRestricted(access.type, access.contentId))
            is AccessState.Unavailable -> dispatchEvent(PdfViewerEffect.ShowAccessUnavailable)
        }
    }

    /**
     * When the file is not downloaded yet, a download request is queued, and the state stays
     * Loading until the queue downloads it (Downloading with its progress); the file opens once the
     * request is complete (an error if it failed).
     */
    private suspend fun openOrDownloadPdf(contentId: String) {
        val path = getDownloadedPdfFilePathUseCase(contentId)
        if (path != null) {
            openPdf(path)
        } else {
            putDownloadRequestUseCase(contentId)
            observeSingleDownloadStatusUseCase(contentId).first { request ->
                if (request?.state == DownloadState.DOWNLOADING) updateState { PdfViewerState.Downloading(request.progress / 100f) }
                request?.state in DownloadState.completeStates || request?.state == DownloadState.FAILED
            }
            getDownloadedPdfFilePathUseCase(contentId)?.let(::openPdf) ?: updateState { PdfViewerState.Error() }
        }
    }

    override fun createInitialState(): PdfViewerState = PdfViewerState.Loading

    override fun handleAction(action: PdfViewerAction) {
        when (action) {
            is PdfViewerAction.NavigateBack -> {
                // Integer percentage of the furthest page reached; for example, lastViewedPage 4
                // of 20 pages gives (5 * 100) / 20 = 25. With no pages open it reports 0.
                val progress = if (pageCount > 0) ((lastViewedPage + 1) * 100) / pageCount else 0
                analyticsRepository.trackEvent(PdfReaderClosedEvent(progress, editionId), null)
                dispatchEvent(PdfViewerEffect.Close)
            }
            is PdfViewerAction.ToggleOverview -> {
                val content = state.value as? PdfViewerState.Success ?: return
                val newMode = if (content.viewMode == ViewMode.NORMAL) ViewMode.OVERVIEW else ViewMode.NORMAL
                updateState { content.copy(viewMode = newMode) }
            }
            is PdfViewerAction.GoToExitPage -> {
                val idx = action.pageIndex
                val content = state.value as? PdfViewerState.Success ?: return
                // Choosing a page in overview moves to it and saves it, but does not raise
                // lastViewedPage; only normal-mode paging does that.
                updateState { content.copy(currentPage = idx, viewMode = ViewMode.NORMAL) }
                savePagePosition(idx)
            }
            is PdfViewerAction.PageSettled -> {
                val idx = action.pageIndex
                val content = state.value as? PdfViewerState.Success ?: return
                updateState { content.copy(currentPage = idx) }
                if (content.viewMode == ViewMode.NORMAL) {
                    // lastViewedPage only ever grows, so paging back does not lower the reported
                    // progress, while the saved position follows the current page.
                    if (idx > lastViewedPage) lastViewedPage = idx
                    savePagePosition(idx)
                }
                // The screen asks for no page by itself: the settled page and its neighbours
                // become visible (in the overview too), and are drawn as PageVisible draws them.
                val radius = prefetchRadius
                (idx - radius..idx + radius)
                    .filter { it >= 0 && it < content.totalPages }
                    .forEach { handleAction(PdfViewerAction.PageVisible(it, idx, radius)) }
            }
            is PdfViewerAction.GoToArticle -> {
                val uri = action.uri
                Timber.i("PdfViewerViewModel Hit link \u2192 uri=$uri")
                // Launched because handleLink suspends on the access resolver.
                viewModelScope.launch { handleLink(uri) }
            }
            is PdfViewerAction.PageVisible ->
                requestPageRender(action.index, action.currentIndex, action.prefetchRadius, false)
            is PdfViewerAction.PageDimensionsResolved -> {
                val width = action.width
                val height = action.height
                if (width > 0 && height > 0) {
                    // Re-render around the current page only when the viewport changed noticeably.
                    val widthChanged = abs(width - viewportWidthHint) > 8
                    val heightChanged = abs(height - viewportHeightHint) > 8
                    viewportWidthHint = width
                    viewportHeightHint = height
                    if (widthChanged || heightChanged) {
                        val content = state.value as? PdfViewerState.Success ?: return
                        val currentIndex = content.currentPage
                        val radius = prefetchRadius
                        (currentIndex - radius..currentIndex + radius)
                            .filter { it >= 0 && (pageCount == 0 || it < pageCount) }
                            .forEach { requestPageRender(it, currentIndex, radius, true) }
                    }
                }
            }
            is PdfViewerAction.RenderPageRequested -> {
                val pageIndex = action.index
                val scale = action.zoomLevel
                val content = state.value as? PdfViewerState.Success ?: return
                // Zoom is only recorded for the page shown in normal mode; events for neighbouring
                // or overview pages are ignored.
                if (content.viewMode != ViewMode.NORMAL || pageIndex != content.currentPage) return

                // Pinch scales below 1 count as 1, and scales above 4 are capped at 4.
                val newZoom = scale.coerceIn(1f, 4f)
                // The stored zoom only grows when it rose by more than 5%, which avoids flicker from tiny changes.
                if (newZoom <= (pageZoomScales[pageIndex] ?: 1f) + 0.05f) {
                    requestPageRender(pageIndex, pageIndex, prefetchRadius, true)
                    return
                }
                pageZoomScales[pageIndex] = newZoom
                requestPageRender(pageIndex, pageIndex, prefetchRadius, true)
            }
            is PdfViewerAction.RetryClicked -> {
                // Retry only acts from the Error state; it re-runs the same open path as init.
                if (state.value !is PdfViewerState.Error) return
                updateState { PdfViewerState.Loading }
                when {
                    pdfPath != null -> openPdf(pdfPath)
                    pdfContentId != null -> viewModelScope.launch(ioDispatcher) { openOrDownloadPdf(pdfContentId) }
                    else -> updateState { PdfViewerState.Error() }
                }
            }
        }
    }

    /**
     * Each close is wrapped separately, so a failure in the renderer still lets the descriptor
     * close. Both fields are nulled, and later renders return early at the null renderer check.
     */
    private fun closeRenderer() {
        try {
            renderer?.close()
        } catch (e: Throwable) {
            Timber.w(e, "PdfViewerViewModel Failed to close PdfRenderer")
        }
        try {
            descriptor?.close()
        } catch (e: Throwable) {
            Timber.w(e, "PdfViewerViewModel Failed to close PDF file descriptor")
        }
        renderer = null
        descriptor = null
    }

    override fun onCleared() {
        isDestroyed = true
        // viewModelScope is already cancelled at this point, so the close runs in a fresh scope,
        // taking the lock so it waits for any render in progress.
        CoroutineScope(ioDispatcher).launch {
            renderMutex.withLock { closeRenderer() }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        val s = state.value
        // Only normal-mode positions are saved; pausing in overview keeps the last saved page.
        if (s is PdfViewerState.Success && s.viewMode == ViewMode.NORMAL) {
            savePagePosition(s.currentPage)
        }
    }

    private fun getScreenHeight(): Int =
        if (viewportHeightHint > 0) viewportHeightHint else context.resources.displayMetrics.heightPixels

    private fun getScreenWidth(): Int =
        if (viewportWidthHint > 0) viewportWidthHint else context.resources.displayMetrics.widthPixels

    fun openPdf(path: String) {
        viewModelScope.launch {
            openRenderer(path)
                .onSuccess { count ->
                    pageCount = count
                    // Waits for the saved position if it is still loading; with none saved, the
                    // reader starts at page 0.
                    val startIndex = if (isInitialLoadPending) initLoadJob.await() ?: 0 else 0
                    isInitialLoadPending = false
                    updateState {
                        PdfViewerState.Success(
                            totalPages = count,
                            currentPage = startIndex,
                            viewMode = ViewMode.NORMAL,
                        )
                    }
                }
                .onFailure { updateState { PdfViewerState.Error() } }
        }
    }

    /** Renders a page bitmap under the render lock, reusing the cached zoom for re-renders. */
    internal suspend fun renderPage(pageIndex: Int, currentIndex: Int, radius: Int, allowReRender: Boolean) {
        renderMutex.withLock {
            // Rechecked under the lock because teardown may have happened after the request was
            // queued.
            if (isDestroyed) return

            val cached = _renderedPages.value[pageIndex]
            // Zoom comes first from the per-page map, then from the cached bitmap, and otherwise
            // defaults to 1.
            val zoom = pageZoomScales[pageIndex] ?: cached?.contentZoom ?: 1f

            if (cached != null) {
                // Once the lock is held, another render may already have cached this page, so the
                // sharpness check from requestPageRender is repeated here.
                if (!allowReRender) return
                val pageWidth = cached.pageWidth.roundToInt().coerceAtLeast(1)
                val pageHeight = cached.pageHeight.roundToInt().coerceAtLeast(1)
                // Skip when the existing bitmap is already sharp enough.
                if (isFillingExpectedSize(
                        cached.bitmap.width,
                        cached.bitmap.height,
                        pageWidth,
                        pageHeight,
                        getScreenWidth(),
                        getScreenHeight(),
                        zoom
                    )
                ) return
            }

            val r = renderer ?: return
            // Guards against stale indexes from a previous document or from prefetch beyond the
            // last page.
            if (pageIndex < 0 || pageIndex >= r.pageCount) return

            try {
                val pdfPage = r.openPage(pageIndex)
                try {
                    val originalWidth = pdfPage.width.toFloat()
                    val originalHeight = pdfPage.height.toFloat()

                    val renderSize = calculateRenderSize(
                        pdfPage.width,
                        pdfPage.height,
                        getScreenWidth(),
                        getScreenHeight(),
                        zoom
                    )

                    val bitmap = Bitmap.createBitmap(renderSize.width, renderSize.height, Bitmap.Config.ARGB_8888)
                    // Fills the bitmap white before drawing, so areas the page leaves unpainted
                    // show as white rather than transparent.
                    bitmap.eraseColor(Color.WHITE)
                    pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

                    val links = pageLinks[pageIndex].orEmpty()
                    val page = PdfPage(bitmap, originalWidth, originalHeight, links, zoom)

                    // Keep zoom cache for any rendered page; evict when pruning below.
                    pageZoomScales[pageIndex] = zoom

                    _renderedPages.update { current ->
                        val updated = current + (pageIndex to page)
                        // For example, currentIndex 5 with radius 1 keeps pages 4, 5 and 6 and
                        // evicts every other bitmap along with its stored zoom.
                        val window = (currentIndex - radius..currentIndex + radius).toSet()
                        val pruned = updated.filterKeys { it in window }
                        pageZoomScales.keys.retainAll(pruned.keys)
                        pruned
                    }
                } finally {
                    pdfPage.close()
                }
            } catch (t: Throwable) {
                // Any render failure tears down the renderer and both caches and shows Error;
                // Retry then reopens the file.
                Timber.e(t, "PdfViewer: failed to render page $pageIndex")
                closeRenderer()
                _renderedPages.value = emptyMap()
                pageZoomScales.clear()
                // The state change is sent through immediateDispatcher.
                withContext(immediateDispatcher) {
                    updateState { PdfViewerState.Error() }
                }
            }
        }
    }

    private fun requestPageRender(pageIndex: Int, currentIndex: Int, radius: Int, allowReRender: Boolean) {
        prefetchRadius = radius
        val cached = _renderedPages.value[pageIndex]
        // A missing page is always rendered. A cached page is only re-rendered when allowed and
        // when its bitmap no longer fills the expected size for the current viewport and zoom.
        if (cached == null || allowReRender) {
            if (cached != null && allowReRender) {
                val zoom = pageZoomScales[pageIndex] ?: cached.contentZoom
                val pageWidth = cached.pageWidth.roundToInt().coerceAtLeast(1)
                val pageHeight = cached.pageHeight.roundToInt().coerceAtLeast(1)
                if (isFillingExpectedSize(
                        cached.bitmap.width,
                        cached.bitmap.height,
                        pageWidth,
                        pageHeight,
                        getScreenWidth(),
                        getScreenHeight(),
                        zoom
                    )
                ) return
            }
            viewModelScope.launch(ioDispatcher) {
                renderPage(pageIndex, currentIndex, radius, allowReRender)
            }
        }
    }

    private fun savePagePosition(page: Int) {
        // Without an editionId there is nowhere to store the position, so nothing is saved.
        val id = editionId ?: return
        viewModelScope.launch(ioDispatcher) {
            saveEditionPdfPagePositionUseCase(id, page)
        }
    }
}

/*
 * Shows a PDF as page bitmaps. The constructor picks a source from the navigation arguments, and
 * openPdf installs a PdfRenderer with its file descriptor. UI events in handleAction call
 * requestRender, which skips pages whose bitmap still fits and otherwise launches renderPage.
 * renderPage draws under renderMutex at a size taken from the viewport and the per-page zoom, then
 * publishes the page in renderedPages and drops pages outside the kept window. The renderer,
 * descriptor, page count and closed flag are shared by openPdf, renderPage, closeResources and
 * onCleared. Reading position is saved on page changes and on pause, and reported as a percentage
 * on close.
 */
package app.jobs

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
import zg0.AccessResult
import analytics4.AnalyticsRepository
import app.common.R as CommonR
import app.edition.EditionPdfUseCase
import app.edition.GetDownloadedPdfFilePathUseCase
import app.continuation3.DefaultFlagResolver
import app.logging4.Logger2
import app.mvi.BaseMviViewModel
import app.navigation.state.ScreenManager
import app.paywall.AccessDenied
import app.paywall.AccessGranted
import app.paywall.AccessPartial
import app.paywall.AccessUnknown
import app.pdfposition.SaveEditionPdfPagePositionUseCase
import app.pdfrender.computeBitmapSize
import app.pdfrender.isBitmapSufficient
import app.coroutines11.StringResourceProvider
import app.cache.key.PdfReaderClosedEvent
import automation.limits.GetContentAccessResolverUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * ViewModel for the PDF Viewer screen.
 * Uses android.graphics.pdf.PdfRenderer.
 *
 * Rendering runs one page at a time under a Mutex.
 *
 * Load flow:
 *  1. If a pdfPath was passed, open it via PdfRenderer.
 *  2. Otherwise, if a contentId was passed, look up the downloaded file for it.
 *  3. Otherwise show an error.
 */
class PdfViewerViewModel(
    savedStateHandle: SavedStateHandle,
    val ioDispatcher: CoroutineDispatcher,
    private val immediateDispatcher: CoroutineDispatcher,
    private val stringResourceProvider: StringResourceProvider,
    private val getEditionPdfPagePositionUseCase: EditionPdfUseCase,
    private val saveEditionPdfPagePositionUseCase: SaveEditionPdfPagePositionUseCase,
    private val getDownloadedPdfFilePathUseCase: GetDownloadedPdfFilePathUseCase,
    private val observeSingleDownloadStatusUseCase: EditionPdfUseCase,
    private val putDownloadRequestUseCase: GetContentAccessResolverUseCase,
    private val getContentAccessResolverUseCase: GetContentAccessResolverUseCase,
    private val getFeatureFlagUseCase: DefaultFlagResolver,
    private val context: Context,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
) : BaseMviViewModel<PdfViewerState, ViewerEvent, ViewerEffect>(), DefaultLifecycleObserver {

    /**
     * Page count of the open PDF, set by openPdf. It stays zero until a file opens, which makes
     * close progress 0 and removes the upper bound when viewport changes build the page window.
     */
    private var totalPages = 0

    /**
     * Last positive viewport width from ViewportSizeChanged. Zero means no size has arrived yet,
     * and getViewportWidth then falls back to the display width.
     */
    @Volatile
    private var viewportWidthCache: Int = 0

    @Volatile
    private var viewportHeightCache: Int = 0

    private var pendingOpen = false
    /**
     * The renderer and its descriptor are owned as a pair. openPdf replaces them under
     * renderMutex, and closeResources releases both and nulls them.
     */
    private var renderer: PdfRenderer? = null
    private var descriptor: ParcelFileDescriptor? = null

    // Set in onCleared and checked by renderPage and openPdf.
    @Volatile
    private var closed = false
    /**
     * Highest page index reached in normal mode. It only grows, so scrolling back does not lower
     * the progress reported on close.
     */
    private var lastVisiblePage = 0

    /**
     * Serializes page rendering with the renderer swap in openPdf. PdfRenderer allows only one
     * page to be open at a time and must not be closed while a page renders.
     */
    private val renderMutex = Mutex()
    private val emptyCallback: () -> Unit = {}
    /**
     * Links attached to each rendered page, keyed by page index. A page with no entry gets an
     * empty list.
     */
    private var pageTextLinks: Map<Int, List<PageLink>> = emptyMap()

    /**
     * keepRange from the latest requestRender, reused when viewport or zoom changes trigger
     * rerenders.
     */
    @Volatile
    private var prefetchRange: Int = 1

    // Zoom per page index, read and written from several coroutines.
    private val zoomLevels = ConcurrentHashMap<Int, Float>()

    /**
     * Page index to rendered page. After each render only pages within keepRange of the current
     * page remain.
     */
    private val _renderedPages = MutableStateFlow<Map<Int, PdfPage>>(emptyMap())
    val renderedPages: StateFlow<Map<Int, PdfPage>> = _renderedPages.asStateFlow()

    /**
     * Navigation arguments are read once from SavedStateHandle, and any of them may be null.
     */
    private val editionId: String? = savedStateHandle["editionId"]
    private val editionTegId: String? = savedStateHandle["editionTegId"]
    private val initialPdfPath: String? = savedStateHandle["pdfPath"]
    private val contentId: String? = savedStateHandle["pdfContentId"]
    private val coverImageUrl: String? = savedStateHandle["coverImageUrl"]
    private val editionPublishDate: String? = savedStateHandle["editionPublishDate"]

    private var isInitialLoad = true

    private val _isDownloading = MutableStateFlow(false)
    val isDownloading: StateFlow<Boolean> = _isDownloading.asStateFlow()

    private val featureFlag: Deferred<Boolean> = viewModelScope.async(ioDispatcher) {
        getFeatureFlagUseCase()
    }

    init {
        context.applicationContext.assets

        viewModelScope.launch(ioDispatcher) {
            putDownloadRequestUseCase.lastEmittedState()
        }

        // If the calling screen already resolved a local file path, open it immediately.
        if (initialPdfPath != null) {
            loadPdf(initialPdfPath)
        } else if (contentId != null) {
            viewModelScope.launch(ioDispatcher) {
                getDownloadedPdfFilePathUseCase(contentId)
            }
        } else {
            // With neither a path nor a content id, the screen goes straight to Error with the
            // common message. RetryRequested repeats this same choice.
            val msgRes = CommonR.string.common_error_message
            updateState { PdfViewerState.Error(stringResourceProvider.getStringFromR(msgRes), msgRes) }
        }
    }

    /**
     * Picker is the starting state and is also shown while a retry reloads.
     */
    override fun getInitialState(): PdfViewerState = PdfViewerState.Picker

    override fun handleAction(action: ViewerEvent) {
        when (action) {
            is ViewerEvent.Close -> {
                // Integer percentage of the furthest page reached, rounded down. For example,
                // lastVisiblePage 4 of 10 pages gives 5*100/10 = 50, and the last page gives 100.
                // With no PDF open the result is 0, which avoids dividing by zero.
                val progress =
                    if (totalPages > 0) ((lastVisiblePage + 1) * 100 / totalPages) else 0
                analyticsRepository.trackEvent(
                    PdfReaderClosedEvent(
                        progressPercent = progress,
                        editionId = editionId
                    ),
                    null
                )
                sendEvent(ViewerEffect.NavigateBack)
            }

            is ViewerEvent.OverviewToggleRequested -> {
                // The toggle is ignored unless a document is loaded.
                val cur = state.value as? PdfViewerState.Loaded ?: return
                val newMode = if (cur.viewMode == PdfViewMode.NORMAL) {
                    PdfViewMode.OVERVIEW
                } else {
                    PdfViewMode.NORMAL
                }
                updateState { cur.copy(viewMode = newMode) }
            }

            is ViewerEvent.OverviewPageSelected -> {
                val page = action.pageIndex
                val cur = state.value as? PdfViewerState.Loaded ?: return
                // Choosing a page in the overview returns to normal mode and saves that page.
                // lastVisiblePage is not raised here.
                updateState {
                    cur.copy(
                        currentPage = page,
                        viewMode = PdfViewMode.NORMAL
                    )
                }
                saveProgress(page)
            }

            is ViewerEvent.PageChanged -> {
                val newPage = action.pageIndex
                val current = state.value as? PdfViewerState.Loaded ?: return

                // The current page always follows the event, but lastVisiblePage and saved
                // progress change only in normal mode. The mode check reads the state from before
                // this update.
                updateState { current.copy(currentPage = newPage) }

                if (current.viewMode != PdfViewMode.NORMAL) return
                // forward-only progress
                if (newPage > lastVisiblePage) lastVisiblePage = newPage
                saveProgress(newPage)
            }

            is ViewerEvent.PageLinkTapped -> {
                Logger2.info("PdfViewerViewModel Hit link → uri=${action.uri}")
                // Resolution suspends on a background lookup, so it runs in its own coroutine.
                viewModelScope.launch { resolveArticleLink(action.uri) }
            }

            is ViewerEvent.PageVisible -> requestRender(
                index = action.index,
                currentPage = action.currentPage,
                keepRange = action.keepRange,
                rerenderForNewViewport = false
            )

            is ViewerEvent.ViewportSizeChanged -> {
                val w = action.widthPx
                val h = action.heightPx
                // Zero or negative sizes are ignored, so the caches keep the last real size.
                if (w <= 0 || h <= 0) return
                // Changes of 8 px or less do not trigger rerenders, though the caches still take
                // the new size. For example, width 1080 to 1086 does nothing, while 1080 to 1200
                // rerenders.
                val widthChanged = abs(w - viewportWidthCache) > 8
                val heightChanged = abs(h - viewportHeightCache) > 8

                viewportWidthCache = w
                viewportHeightCache = h

                if (widthChanged || heightChanged) {
                    val cur = state.value as? PdfViewerState.Loaded ?: return
                    val center = cur.currentPage
                    val range = prefetchRange
                    // Window around the current page, clipped to valid indexes. For example, page
                    // 3 with range 1 of 10 pages gives 2, 3, 4. Page 0 gives 0 and 1.
                    val listOfIndex = (center - range..center + range).filter { index ->
                        index >= 0 && (totalPages == 0 || index < totalPages)
                    }
                    // The rerender flag makes each existing bitmap be checked against the new
                    // viewport. Pages that still fit are skipped.
                    listOfIndex.forEach { requestRender(it, center, range, true) }
                }
            }

            is ViewerEvent.PageZoomSettled -> {
                val pageIndex = action.pageIndex
                val newZoom = action.scale

                val current = state.value as? PdfViewerState.Loaded ?: return
                if (current.viewMode != PdfViewMode.NORMAL) return
                // Only a settled zoom on the current page in normal mode is acted on.
                if (pageIndex != current.currentPage) return

                // Scale is limited to 1 to 4, so 5.2 becomes 4 and 0.7 becomes 1.
                val clampedZoom = newZoom.coerceIn(1f, 4f)
                val existingZoom = zoomLevels[pageIndex] ?: 1f

                // A zoom out, or an increase of at most 0.05, leaves the stored zoom as it is, so
                // the sharper bitmap is kept. For example, stored 2.0 with new 2.04 or 1.5 stays
                // at 2.0. A render is still requested in case the viewport changed.
                if (clampedZoom <= existingZoom + 0.05f) {
                    requestRender(
                        index = pageIndex,
                        currentPage = pageIndex,
                        keepRange = prefetchRange,
                        rerenderForNewViewport = true
                    )
                    return
                }

                // The zoom is stored before requesting, so renderPage picks it up from zoomLevels.
                zoomLevels[pageIndex] = clampedZoom

                requestRender(
                    index = pageIndex,
                    currentPage = pageIndex,
                    keepRange = prefetchRange,
                    rerenderForNewViewport = true
                )
            }

            is ViewerEvent.RetryRequested -> {
                // Retry acts only from Error. It shows Picker, then repeats the same source choice
                // as the constructor.
                if (state.value is PdfViewerState.Error) {
                    updateState { PdfViewerState.Picker }
                    val p = initialPdfPath
                    val cId = contentId
                    when {
                        p != null -> loadPdf(p)

                        cId != null -> {
                            viewModelScope.launch(ioDispatcher) {
                                getDownloadedPdfFilePathUseCase(cId)
                            }
                        }

                        else -> {
                            val msgRes = CommonR.string.common_error_message
                            updateState {
                                PdfViewerState.Error(
                                    stringResourceProvider.getStringFromR(msgRes),
                                    msgRes
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the PDF at [path] and keeps its renderer and descriptor.
     * Returns the page count, or a failure if the file is missing, cannot be opened,
     * or the viewer was closed meanwhile.
     */
    suspend fun openPdf(path: String): Result<Int> = runCatching {
        val file = File(path)
        // A missing file makes require throw, and the outer runCatching turns that into a failed
        // Result.
        require(file.exists()) { "PDF file not found: $path" }
        val openedDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // If the renderer cannot be built, the descriptor is closed before rethrowing, so it does
        // not stay open.
        val openedRenderer = runCatching { PdfRenderer(openedDescriptor) }.getOrElse {
            openedDescriptor.close()
            throw it
        }
        // NonCancellable makes the swap or the cleanup finish even if the caller is cancelled
        // after the file was opened. The lock keeps renderPage off the renderer while it is being
        // replaced.
        val pageCount = withContext(NonCancellable) {
            renderMutex.withLock {
                // If the viewer closed during opening, the new renderer and descriptor are closed
                // at once. The null result becomes a failure at checkNotNull.
                if (closed) {
                    openedRenderer.close()
                    openedDescriptor.close()
                    null
                } else {
                    // The previous renderer and descriptor are released before the new pair is
                    // stored.
                    closeResources()
                    renderer = openedRenderer
                    descriptor = openedDescriptor
                    totalPages = openedRenderer.pageCount
                    openedRenderer.pageCount
                }
            }
        }
        checkNotNull(pageCount) { "PDF viewer closed while opening: $path" }
    }

    /**
     * Handles a link tapped inside a page: article deep links are checked for access,
     * anything else is passed on as a deep link.
     */
    suspend fun resolveArticleLink(uri: String) {
        // Only a URI with the viewer's article scheme and host, plus an articleId query parameter,
        // counts as an article link. Anything else, or an empty id, is forwarded unchanged as a
        // deep link.
        val articleId = Uri.parse(uri)
            .takeIf { it.scheme == "com.example.pdfreader" && it.host == "article" }
            ?.getQueryParameter("articleId")
        if (articleId.isNullOrEmpty()) {
            sendEvent(ViewerEffect.HandleDeepLinkUri(uri))
            return
        }
        val result = withContext(ioDispatcher) {
            getContentAccessResolverUseCase(articleId)
        }
        // A result that is not an AccessResult ends the tap with no effect.
        val access = (result as? AccessResult)?.access ?: return
        // Granted and Denied both open the link after tracking the screen. Partial opens the
        // paywall for that article, and Unknown reports no network.
        when (access) {
            is AccessGranted,
            is AccessDenied -> {
                screenManager.trackScreen("pdf_viewer", "pdf_reader")
                sendEvent(ViewerEffect.HandleDeepLinkUri(uri))
            }

            is AccessPartial -> sendEvent(
                ViewerEffect.NavigateToPaywall(
                    access.articleId,
                    access.articleAccessFamily
                )
            )

            is AccessUnknown -> sendEvent(ViewerEffect.NoNetworkError)
        }
    }

    fun closeResources() {
        // The renderer is closed before its descriptor. Each failure is logged rather than thrown,
        // so both fields are always nulled afterwards.
        try {
            renderer?.close()
        } catch (e: Throwable) {
            Logger2.warn(e, "PdfViewerViewModel Failed to close PdfRenderer")
        }
        try {
            descriptor?.close()
        } catch (e: Throwable) {
            Logger2.warn(e, "PdfViewerViewModel Failed to close PDF file descriptor")
        }
        renderer = null
        descriptor = null
    }

    override fun onCleared() {
        // closed is set first so any later renderPage or openPdf stops. The close runs on a fresh
        // scope because viewModelScope is cancelled once onCleared runs.
        closed = true
        CoroutineScope(ioDispatcher).launch {
            closeResources()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Leaving the screen saves the current page, but only in normal mode.
        val cur = state.value as? PdfViewerState.Loaded ?: return
        if (cur.viewMode == PdfViewMode.NORMAL) saveProgress(cur.currentPage)
    }

    fun getViewportHeight(): Int {
        val h = viewportHeightCache
        if (h > 0) {
            return h
        }
        // Used until the first ViewportSizeChanged arrives.
        return context.resources.displayMetrics.heightPixels
    }

    fun getViewportWidth(): Int {
        val w = viewportWidthCache
        if (w > 0) {
            return w
        }
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * Open the PDF from the given absolute file path via [android.graphics.pdf.PdfRenderer].
     */
    fun loadPdf(path: String) {
        // openPdf reports failure through its Result, and the page count is kept in totalPages.
        viewModelScope.launch {
            openPdf(path)
        }
    }

    /**
     * Renders page [index] and keeps only pages within [keepRange] of [currentPage].
     * An already rendered page is redrawn only when [rerenderForNewViewport] is set and
     * its bitmap no longer fits the viewport and zoom.
     */
    suspend fun renderPage(index: Int, currentPage: Int, keepRange: Int, rerenderForNewViewport: Boolean) {
        // The fit check is repeated under the lock because pages may have been rendered or dropped
        // since requestRender checked. Holding the lock also stops two requests for the same page
        // from both drawing.
        renderMutex.withLock {
            if (closed) return
            val existing = _renderedPages.value[index]
            // Zoom preference is the stored zoom, then the zoom of the existing bitmap, then 1.
            val zoom = zoomLevels[index] ?: existing?.zoom ?: 1f
            if (existing != null) {
                // A page that is already rendered is drawn again only for viewport or zoom
                // rerenders.
                if (!rerenderForNewViewport) return
                val bitmapWidth = existing.bitmap.width
                val bitmapHeight = existing.bitmap.height
                // Page sizes are rounded and kept at least 1, so the fit check never receives
                // zero.
                val pageWidth = existing.pageWidth.roundToInt().coerceAtLeast(1)
                val pageHeight = existing.pageHeight.roundToInt().coerceAtLeast(1)
                if (isBitmapSufficient(
                        bitmapWidth, bitmapHeight, pageWidth, pageHeight,
                        getViewportWidth(), getViewportHeight(), zoom
                    )
                ) return
            }
            val pdfRenderer = renderer ?: return
            // Indexes outside the open document are ignored.
            if (index < 0 || index >= pdfRenderer.pageCount) return
            runCatching {
                val page = pdfRenderer.openPage(index)
                try {
                    val pageWidth = page.width.toFloat()
                    val pageHeight = page.height.toFloat()
                    val size = computeBitmapSize(
                        page.width, page.height, getViewportWidth(), getViewportHeight(), zoom
                    )
                    val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
                    // PdfRenderer draws onto the bitmap's existing pixels, so a white fill gives
                    // pages a paper background instead of a transparent one.
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    val links = pageTextLinks[index] ?: emptyList()
                    val rendered = PdfPage(bitmap, pageWidth, pageHeight, links, zoom)
                    // Records the zoom this bitmap was drawn for.
                    zoomLevels[index] = zoom
                    _renderedPages.update { pages ->
                        val withPage = pages + (index to rendered)
                        // Window of pages to keep. For example, currentPage 5 with keepRange 1
                        // keeps {4, 5, 6}, and a page rendered outside it is dropped at once. Zoom
                        // entries are pruned to the kept pages, so a dropped page returns at its
                        // bitmap's zoom or 1.
                        val keep = (currentPage - keepRange..currentPage + keepRange).toSet()
                        val kept = withPage.filterKeys { it in keep }
                        zoomLevels.keys.retainAll(kept.keys)
                        kept
                    }
                } finally {
                    // The page is closed in finally so the next openPage can proceed.
                    page.close()
                }
            }.onFailure { error ->
                Logger2.error(error, "PdfViewer: failed to render page $index")
                // Any render failure releases the renderer, clears all pages and zooms, and shows
                // Error. Retry then reopens the source.
                closeResources()
                _renderedPages.value = emptyMap()
                zoomLevels.clear()
                // The Error state is set on the immediate dispatcher.
                withContext(immediateDispatcher) {
                    val msgRes = CommonR.string.common_error_message
                    updateState { PdfViewerState.Error(stringResourceProvider.getStringFromR(msgRes), msgRes) }
                }
            }
        }
    }

    fun requestRender(index: Int, currentPage: Int, keepRange: Int, rerenderForNewViewport: Boolean) {
        // Records the caller's keepRange for later viewport and zoom rerenders, even when no
        // render follows.
        prefetchRange = keepRange
        val existing = _renderedPages.value[index]
        // Applies the same fit check as renderPage before launching, so pages that still fit start
        // no coroutine.
        if (existing != null && !rerenderForNewViewport) return
        if (existing != null) {
            val zoom = zoomLevels[index] ?: existing.zoom
            val pageWidth = existing.pageWidth.roundToInt().coerceAtLeast(1)
            val pageHeight = existing.pageHeight.roundToInt().coerceAtLeast(1)
            if (isBitmapSufficient(
                    existing.bitmap.width, existing.bitmap.height, pageWidth, pageHeight,
                    getViewportWidth(), getViewportHeight(), zoom
                )
            ) return
        }
        viewModelScope.launch {
            renderPage(index, currentPage, keepRange, rerenderForNewViewport)
        }
    }

    fun saveProgress(page: Int) {
        // Without an editionId nothing is saved. Each call launches its own write on ioDispatcher.
        val id = editionId ?: return
        viewModelScope.launch(ioDispatcher) {
            saveEditionPdfPagePositionUseCase(id, page)
        }
    }
}

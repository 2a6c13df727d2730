/*
 * Renders the PDF viewer screen. A top bar shows the page indicator, a back button and a menu
 * toggle, and a body changes with the PdfViewerState it is given. While the file downloads, a
 * cover overlay shows progress; when the state turns Success, the cover grows and is dismissed,
 * revealing a horizontal pager of rendered pages. Every user event goes out through the single
 * onAction callback as a PdfViewerAction, and the state and renderedPages are fed back from
 * outside. Within each page, ZoomState drives re-render requests, overview borders and article
 * hit-testing against page coordinates.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)

package app.pdfviewer.compose

import android.graphics.RectF
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import compose.error.ErrorMessageGeneric
import designsystem.icon.ChevronLeftIcon
import designsystem.icon.PdfViewerHideMenuIcon
import designsystem.icon.PdfViewerShowMenuIcon
import app.ui.theme.AppTheme
import app.ui.theme.Spacing
import app.compose.dispatch.TopTitleAppBar
import app.pdfviewer.PdfPage
import app.pdfviewer.PdfViewerAction
import app.pdfviewer.PdfViewerDimens
import app.pdfviewer.PdfViewerState
import app.pdfviewer.ViewMode
import app.util.interpolate
import coil3.compose.AsyncImage
import com.priraro.lamarr.R
import kotlin.math.min
import net.engawapg.lib.zoomable.ScrollGesturePropagation
import net.engawapg.lib.zoomable.ZoomState
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

/**
 * Stateless entry point. The top bar's title and actions appear only when the state is Success,
 * because the page count and view mode exist only there.
 */
@Composable
fun PdfViewerScreen(
    uiState: PdfViewerState,
    renderedPages: Map<Int, PdfPage>,
    downloadingCoverUrl: String?,
    onAction: (PdfViewerAction) -> Unit,
    modifier: Modifier = Modifier,
    skipDownloadingCover: Boolean = false,
    widthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.Compact,
) {
    // Null for every non-Success state, so the title and menu toggle are simply left out rather
    // than shown with placeholder values.
    val successState = uiState as? PdfViewerState.Success
    Scaffold(
        modifier = modifier,
        containerColor = AppTheme.colors.base.screenBackground,
        topBar = {
            TopAppBar(
                title = {
                    if (successState != null) {
                        // currentPage is zero-based, so page index 0 of 12 reads as page 1 of 12.
                        TopTitleAppBar(
                            modifier = Modifier
                                .semantics(mergeDescendants = true) { testTagsAsResourceId = true }
                                .testTag("pdf-viewer-page-indicator"),
                            title = stringResource(
                                R.string.pdf_viewer_page_of,
                                successState.currentPage + 1,
                                successState.totalPages,
                            ),
                        )
                    }
                },
                navigationIcon = {
                    IconButton(
                        onClick = { onAction(PdfViewerAction.NavigateBack) },
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .testTag("pdf-viewer-back-button"),
                    ) {
                        ChevronLeftIcon()
                    }
                },
                actions = {
                    if (successState != null) {
                        // The description follows the action the button performs: in NORMAL mode
                        // the button opens the overview; otherwise it closes it.
                        val cd = if (successState.viewMode == ViewMode.NORMAL) {
                            stringResource(R.string.pdf_viewer_show_menu)
                        } else {
                            stringResource(R.string.pdf_viewer_hide_menu)
                        }
                        IconButton(
                            onClick = { onAction(PdfViewerAction.ToggleOverview) },
                            modifier = Modifier
                                .semantics { testTagsAsResourceId = true }
                                .testTag("pdf-viewer-menu-toggle-button"),
                        ) {
                            if (successState.viewMode == ViewMode.NORMAL) {
                                PdfViewerShowMenuIcon(contentDescription = cd)
                            } else {
                                PdfViewerHideMenuIcon(contentDescription = cd)
                            }
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppTheme.colors.base.surface,
                    navigationIconContentColor = AppTheme.colors.base.onSurface,
                    titleContentColor = AppTheme.colors.base.onSurface,
                    actionIconContentColor = AppTheme.colors.base.onSurface,
                ),
            )
        },
    ) { innerPadding ->
        PdfViewerBody(
            uiState = uiState,
            renderedPages = renderedPages,
            downloadingCoverUrl = downloadingCoverUrl,
            onAction = onAction,
            skipDownloadingCover = skipDownloadingCover,
            widthSizeClass = widthSizeClass,
            modifier = Modifier.fillMaxSize().padding(innerPadding),
        )
    }
}

/**
 * Layers the page content or a spinner, any error message, the downloading cover overlay and the
 * reading progress bar in one Box. Later children draw on top of earlier ones.
 */
@Composable
private fun PdfViewerBody(
    uiState: PdfViewerState,
    renderedPages: Map<Int, PdfPage>,
    downloadingCoverUrl: String?,
    onAction: (PdfViewerAction) -> Unit,
    skipDownloadingCover: Boolean,
    widthSizeClass: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
) {
    val isSuccess = uiState is PdfViewerState.Success
    // The cover is shown only when a URL exists and the caller has not opted out. This also makes
    // the later non-null assertion on downloadingCoverUrl hold.
    val showCover = !skipDownloadingCover && downloadingCoverUrl != null

    // Saveable so that after a configuration change the cover does not replay its
    // expand-and-dismiss animation.
    var coverDismissed by rememberSaveable { mutableStateOf(false) }
    // Share of the screen width the cover takes at rest: 0.45 on expanded widths, 0.7 otherwise.
    val coverWidthFraction = if (widthSizeClass == WindowWidthSizeClass.Expanded) 0.45f else 0.7f
    // Keyed on the width fraction, so a size-class change rebuilds the animation. It starts fully
    // expanded (1f) if the cover was already dismissed, otherwise at the resting fraction.
    val coverExpansion = remember(coverWidthFraction) {
        Animatable(if (coverDismissed) 1f else coverWidthFraction)
    }
    // Runs each time isSuccess flips. Once pages are ready, the cover grows to 1f and only then is
    // marked dismissed. If isSuccess changes mid-animation, the effect is cancelled before the
    // flag is set.
    LaunchedEffect(isSuccess) {
        if (isSuccess && showCover && !coverDismissed) {
            coverExpansion.animateTo(1f)
            coverDismissed = true
        }
    }
    Box(modifier = modifier) {
        val isError = uiState is PdfViewerState.Error
        // Top padding keeps page content below the reading progress bar, which is drawn at the top
        // of the outer Box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = PdfViewerDimens.ProgressBarHeight),
        ) {
            // The cast is sound because isSuccess was derived from the same uiState.
            if (isSuccess) {
                PdfPagerContent(
                    state = uiState as PdfViewerState.Success,
                    renderedPages = renderedPages,
                    onAction = onAction,
                    widthSizeClass = widthSizeClass,
                    modifier = Modifier.fillMaxSize(),
                )
            } else if (!showCover) {
                // The spinner appears only when neither pages nor the cover overlay occupy the
                // area.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppTheme.colors.base.accent)
                }
            }

            if (isError) {
                // The error action sends NavigateBack rather than retrying in place.
                ErrorMessageGeneric(
                    messageRes = R.string.pdf_viewer_error_message,
                    modifier = Modifier.padding(AppTheme.dimens.space.medium),
                    messageArg = (uiState as PdfViewerState.Error).uiError,
                    onRetryClick = { onAction(PdfViewerAction.NavigateBack) },
                )
            }
        }

        // The overlay hides on error so the error message is visible, and it stays up through
        // Success until the expand animation sets coverDismissed.
        if (showCover && !coverDismissed && !isError) {
            // Download progress is mapped to 0..0.8, Processing jumps to 0.95 and Success to 1.
            // For example, Downloading at 0.5 shows 0.4. The bar itself is hidden once isSuccess
            // is true.
            PdfDownloadingCoverOverlay(
                coverUrl = downloadingCoverUrl!!,
                coverExpansion = coverExpansion.value,
                coverWidthFraction = coverWidthFraction,
                showProgress = !isSuccess,
                progress = when (uiState) {
                    is PdfViewerState.Downloading -> uiState.progress * 0.8f
                    is PdfViewerState.Processing -> 0.95f
                    else -> if (isSuccess) 1f else 0f
                },
                modifier = Modifier
                    .fillMaxSize()
                    .semantics { testTagsAsResourceId = true }
                    .testTag("pdf-viewer-cover-overlay"),
                waitingForWifi = uiState is PdfViewerState.Waiting,
                topPadding = PdfViewerDimens.ProgressBarHeight,
                horizontalPadding = Spacing.medium,
            )
        }

        if (isSuccess) {
            val successState = uiState as PdfViewerState.Success
            // Reading progress is pages seen over total: currentPage 2 of 10 gives (2 + 1) / 10 =
            // 0.3.
            LinearProgressIndicator(
                progress = { (successState.currentPage + 1f) / successState.totalPages },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(PdfViewerDimens.ProgressBarHeight)
                    .align(Alignment.TopStart)
                    .semantics { testTagsAsResourceId = true }
                    .testTag("pdf-viewer-progress-bar"),
                color = AppTheme.colors.base.accent,
                trackColor = AppTheme.colors.base.outline,
                strokeCap = StrokeCap.Butt,
                gapSize = Spacing.none,
                drawStopIndicator = {},
            )
        }
    }
}

/**
 * Centres the cover image with a progress bar and an optional waiting-for-Wi-Fi caption below it.
 * Sizes come from the available space, and the cover is scaled by the coverExpansion value passed
 * down from PdfViewerBody.
 */
@Composable
private fun PdfDownloadingCoverOverlay(
    coverUrl: String,
    coverExpansion: Float,
    coverWidthFraction: Float,
    showProgress: Boolean,
    progress: Float,
    modifier: Modifier = Modifier,
    waitingForWifi: Boolean = false,
    topPadding: Dp = Spacing.none,
    horizontalPadding: Dp = Spacing.none,
) {
    val backgroundColor = AppTheme.colors.base.screenBackground
    // Jumps to high values such as 0.95 or 1 ease in over 2000 ms, and smaller steps over 350 ms,
    // so the final stretch does not appear to stall and then snap.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = if (progress > 0.8f) 2000 else 350,
            easing = FastOutSlowInEasing,
        ),
        label = "downloadProgress",
    )
    // The background is painted behind everything so the pages underneath stay hidden while the
    // overlay is up.
    BoxWithConstraints(modifier = modifier.drawBehind { drawRect(backgroundColor) }) {
        // Height below the top padding, clamped so a very short container never yields a negative
        // size.
        val availableHeight = (maxHeight - topPadding).coerceAtLeast(Spacing.none)
        val reservedHeight = PdfViewerDimens.CoverProgressSpacing + PdfViewerDimens.CoverProgressHeight + Spacing.none
        // The space for the cover excludes the progress bar and its gap, plus the caption and its
        // gap when waiting for Wi-Fi.
        val coverAreaHeight = availableHeight - if (waitingForWifi) {
            reservedHeight + (PdfViewerDimens.WaitingTextSpacing + PdfViewerDimens.WaitingTextHeight)
        } else {
            reservedHeight
        }
        // The cover is capped both by the remaining area minus top and bottom margins and by 58%
        // of the available height, then clamped at zero.
        val coverMaxHeight = min(
            coverAreaHeight - PdfViewerDimens.CoverVerticalMargin * 2,
            availableHeight * 0.58f,
        ).coerceAtLeast(Spacing.none)
        // The width is limited by the width fraction and by three quarters of the max height. With
        // maxWidth 400dp, fraction 0.7 and coverMaxHeight 300dp, the width is min(280, 225) =
        // 225dp.
        val coverWidth = min(maxWidth * coverWidthFraction, coverMaxHeight * 0.75f)
        // Continuing the example, 225 / 0.75 = 300, so the height stays 300dp. A narrow screen
        // instead yields a shorter cover that keeps the same ratio.
        val coverHeight = coverMaxHeight.coerceAtMost(coverWidth / 0.75f)
        // Largest scale at which the cover still fits the screen once the download finishes
        val fillScale =
            if (coverWidth <= Spacing.none || coverHeight <= Spacing.none) {
                // Zero-sized covers would divide by zero, so the scale falls back to 1.
                1f
            } else {
                // Width ratio against the padded height ratio. With 400dp wide, 600dp available,
                // 16dp padding and a 225×300 cover: min(1.78, 568 / 300 = 1.89) = 1.78. Values
                // below 1 are then raised to 1 so the cover never shrinks.
                min(
                    maxWidth / coverWidth,
                    (availableHeight - horizontalPadding * 2).coerceAtLeast(Spacing.none) / coverHeight,
                )
            }.let { if (it < 1f) 1f else it }
        // A fraction outside (0, 1) would make the progress term divide by zero or run backwards,
        // so the scale stays 1.
        val coverScale =
            if (coverWidthFraction <= 0f || coverWidthFraction >= 1f) {
                1f
            } else {
                // The expansion is normalised to 0..1. With fraction 0.7, expansion 0.7 gives 0,
                // 0.85 gives 0.5 and 1 gives 1. This is passed with fillScale and 1 to
                // interpolate.
                interpolate(
                    fillScale,
                    1f,
                    ((coverExpansion - coverWidthFraction) / (1f - coverWidthFraction)).coerceIn(0f, 1f),
                    1f,
                )
            }
        val progressCenterOffset = PdfViewerDimens.CoverProgressHeight / 2
        // The bar is centred in the Box, so it is pushed down by half the cover height plus the
        // gap plus half its own height. That places its top just below the cover's bottom edge.
        val progressOffset = progressCenterOffset + (coverHeight / 2 + PdfViewerDimens.CoverProgressSpacing)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topPadding),
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                AsyncImage(
                    model = coverUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .width(coverWidth)
                        .heightIn(max = coverMaxHeight)
                        .graphicsLayer {
                            // Scaling in the graphics layer enlarges the drawn cover without
                            // changing layout, so the progress bar and caption positions stay put.
                            scaleX = coverScale
                            scaleY = coverScale
                        }
                        .testTag("pdf-viewer-download-cover"),
                    contentScale = ContentScale.Fit,
                )
            }

            if (showProgress) {
                // Width matches the cover so the bar lines up with the cover's edges.
                LinearProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(coverWidth)
                        .height(PdfViewerDimens.CoverProgressHeight)
                        .graphicsLayer { translationY = progressOffset.toPx() }
                        .testTag("pdf-viewer-download-progress"),
                    color = AppTheme.colors.base.accent,
                    trackColor = AppTheme.colors.base.accent.copy(alpha = 0.15f),
                    gapSize = Spacing.none,
                    drawStopIndicator = {},
                )
            }

            if (waitingForWifi) {
                // Offsets are measured from the centre of the Box, stacking below the progress
                // bar's offset and the caption gap.
                val textOffset = progressCenterOffset + progressOffset + PdfViewerDimens.WaitingTextSpacing
                val textCenterOffset = PdfViewerDimens.WaitingTextHeight / 2 + textOffset
                Text(
                    text = stringResource(R.string.pdf_viewer_waiting_for_wifi),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .graphicsLayer { translationY = textCenterOffset.toPx() },
                    color = AppTheme.colors.base.onSurface,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Hosts the HorizontalPager for Success. Page position is synced in both directions:
 * state.currentPage scrolls the pager, and settled pages are reported back through
 * PagerSettleEffect. Padding, spacing and fling behaviour switch between normal reading and the
 * overview menu.
 */
@Composable
private fun PdfPagerContent(
    state: PdfViewerState.Success,
    renderedPages: Map<Int, PdfPage>,
    onAction: (PdfViewerAction) -> Unit,
    widthSizeClass: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
) {
    val totalPages = state.totalPages
    val viewMode = state.viewMode
    // The page count lambda reads totalPages, so the pager follows the count held in state.
    val pagerState =
        rememberPagerState(
            initialPage = state.startPosition,
            pageCount = { totalPages },
        )

    // An external page change, such as picking a page in the overview, moves the pager without
    // animation.
    LaunchedEffect(state.currentPage) {
        pagerState.scrollToPage(state.currentPage)
    }
    PagerSettleEffect(pagerState, widthSizeClass, viewMode, totalPages, onAction)

    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Overview side padding is a share of the screen width per size class, so neighbouring pages
    // peek in at the sides.
    val overviewHorizontalPadding = screenWidth * when (widthSizeClass) {
        WindowWidthSizeClass.Compact -> 0.20416667f
        WindowWidthSizeClass.Medium -> 0.36f
        else -> 0.39285713f
    }
    // The gap between pages animates between Large in overview and Medium in normal mode over 350
    // ms.
    val pageSpacing by animateDpAsState(
        targetValue = if (viewMode == ViewMode.OVERVIEW) Spacing.large else Spacing.medium,
        animationSpec = tween(350, easing = FastOutSlowInEasing),
        label = "overviewSpacing",
    )
    val overviewFlingBehavior = PagerDefaults.flingBehavior(state = pagerState)
    // In normal mode a fling can cross at most five pages and settles with a soft low-stiffness
    // spring. The overview uses the default snapping.
    val normalFlingBehavior = PagerDefaults.flingBehavior(
        state = pagerState,
        pagerSnapDistance = PagerSnapDistance.atMost(5),
        snapAnimationSpec = spring(
            stiffness = Spring.StiffnessLow,
            visibilityThreshold = 1f,
        ),
    )
    // Expanded overview shows more pages at once, so one extra page on each side is kept composed.
    val beyondViewportPageCount =
        if (widthSizeClass == WindowWidthSizeClass.Expanded && viewMode == ViewMode.OVERVIEW) 3 else 2

    BoxWithConstraints(modifier = modifier) {
        // Clamping keeps the index valid even with zero pages: (0 - 1).coerceAtLeast(0) gives the
        // range 0..0.
        val settledPage = pagerState.settledPage.coerceIn(0, (totalPages - 1).coerceAtLeast(0))
        // If the settled page is not rendered yet, any rendered page stands in for the aspect
        // ratio. If nothing is rendered, the fixed fallback ratio is used.
        val referencePage = renderedPages[settledPage] ?: renderedPages.values.firstOrNull()
        val pageAspectRatio =
            if (referencePage != null) referencePage.pageWidth / referencePage.pageHeight else 0.707f
        val verticalPadding = Spacing.medium
        // Width a page takes when its full height fits. For a usable height of 768dp and a ratio
        // of 0.75, the width is 576dp.
        val pageWidth = (maxHeight - verticalPadding * 2) * pageAspectRatio
        // Padding centres one page on wide screens. When the page is wider than the pager, the
        // negative result clamps to zero.
        val fitPadding = ((maxWidth - pageWidth) / 2f).coerceAtLeast(Spacing.none)
        var isZoomed by remember { mutableStateOf(false) }
        // Overview padding wins over everything. A zoomed page uses the full width. Otherwise
        // pages are fitted to the height.
        val targetHorizontalPadding = when {
            viewMode == ViewMode.OVERVIEW -> overviewHorizontalPadding
            isZoomed -> Spacing.none
            else -> fitPadding
        }
        val horizontalPadding by animateDpAsState(
            targetValue = targetHorizontalPadding,
            animationSpec = tween(350, easing = FastOutSlowInEasing),
            label = "horizontalPadding",
        )

        val isMenuOpen = viewMode == ViewMode.OVERVIEW
        // The test tag switches with the mode, so tests can tell the overview menu from the
        // reading pager.
        HorizontalPager(
            state = pagerState,
            modifier =
                Modifier
                    .fillMaxSize()
                    .semantics { testTagsAsResourceId = true }
                    .testTag(if (isMenuOpen) "pdf-viewer-menu" else "pdf-viewer-pager"),
            contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding),
            beyondViewportPageCount = beyondViewportPageCount,
            pageSpacing = pageSpacing,
            flingBehavior = if (isMenuOpen) overviewFlingBehavior else normalFlingBehavior,
        ) { pageIndex ->
            PdfPagerPageSlot(
                pageIndex = pageIndex,
                pagerState = pagerState,
                viewMode = viewMode,
                renderedPages = renderedPages,
                onAction = onAction,
                onZoomChanged = { isZoomed = it },
                totalPages = totalPages,
            )
        }
    }
}

/**
 * Reports the settled page to the caller whenever it settles, and again when the size class or
 * view mode changes.
 */
@Composable
private fun PagerSettleEffect(
    pagerState: PagerState,
    widthSizeClass: WindowWidthSizeClass,
    viewMode: ViewMode,
    totalPages: Int,
    onAction: (PdfViewerAction) -> Unit,
) {
    // Keeps the newest callback without adding it to the effect keys, so a new lambda on
    // recomposition does not resend the page.
    val latestOnAction by rememberUpdatedState(onAction)
    LaunchedEffect(pagerState.settledPage, widthSizeClass, viewMode) {
        val page = pagerState.settledPage
        // Indices outside the current page count are not reported.
        if (page in 0 until totalPages) {
            latestOnAction(PdfViewerAction.PageSettled(page))
        }
    }
}

/**
 * Per-page wrapper around PdfPageItem. It owns the page's ZoomState, clears zoom when another page
 * settles, reports zoom only for the current page, and turns zoom changes into render requests.
 */
@Composable
private fun PdfPagerPageSlot(
    pageIndex: Int,
    pagerState: PagerState,
    viewMode: ViewMode,
    renderedPages: Map<Int, PdfPage>,
    onAction: (PdfViewerAction) -> Unit,
    onZoomChanged: (Boolean) -> Unit,
    totalPages: Int,
) {
    // Selection is a highlight used only in overview. The derived state recomposes only when the
    // result flips, not on every scroll frame that changes currentPage.
    val isSelected by remember(viewMode, pageIndex) {
        derivedStateOf { viewMode == ViewMode.OVERVIEW && pageIndex == pagerState.currentPage }
    }
    val zoomState = rememberZoomState()
    val latestOnAction = rememberUpdatedState(onAction)

    // Leaving a page zoomed after swiping away would bring it back zoomed, so its zoom is reset
    // once a different page settles.
    LaunchedEffect(pagerState.settledPage) {
        if (pagerState.settledPage != pageIndex) {
            zoomState.reset()
        }
    }
    // Only the current page sends its zoom flag, so off-screen pages kept composed cannot
    // overwrite the padding choice.
    if (pageIndex == pagerState.currentPage) {
        val isZoomed by remember(zoomState) { derivedStateOf { zoomState.scale > 1f } }
        LaunchedEffect(isZoomed) { onZoomChanged(isZoomed) }
    }
    // snapshotFlow emits the starting scale and then each change. A request goes out only in
    // NORMAL mode and only while this page is the settled one, with the current scale as
    // zoomLevel.
    LaunchedEffect(zoomState, pageIndex, viewMode) {
        snapshotFlow { zoomState.scale }
            .collect { scale ->
                if (viewMode == ViewMode.NORMAL && pagerState.settledPage == pageIndex) {
                    latestOnAction.value(
                        PdfViewerAction.RenderPageRequested(
                            index = pageIndex,
                            zoomLevel = scale,
                        ),
                    )
                }
            }
    }

    PdfPageItem(
        pageRenderModel = renderedPages[pageIndex],
        pageIndex = pageIndex,
        totalPages = totalPages,
        zoomState = zoomState,
        viewMode = viewMode,
        isSelected = isSelected,
        onArticleNavigationClick = { articleUrl: String ->
            onAction(PdfViewerAction.GoToArticle(articleUrl))
        },
        onPageClick = { onAction(PdfViewerAction.GoToExitPage(pageIndex)) },
        onDimensionsResolved = { width, height ->
            latestOnAction.value(
                PdfViewerAction.PageDimensionsResolved(
                    index = pageIndex,
                    width = width,
                    height = height,
                ),
            )
        },
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * Draws one page bitmap, or a spinner until the bitmap exists. In overview the page is a clickable
 * thumbnail with an animated border; in normal mode it is zoomable, and taps are hit-tested
 * against article bounds to navigate or to flash all article areas.
 */
@Composable
private fun PdfPageItem(
    pageRenderModel: PdfPage?,
    pageIndex: Int,
    totalPages: Int,
    zoomState: ZoomState,
    viewMode: ViewMode,
    isSelected: Boolean,
    onArticleNavigationClick: (String) -> Unit,
    onPageClick: () -> Unit,
    onDimensionsResolved: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each switch between overview and normal mode starts the page unzoomed.
    LaunchedEffect(viewMode) { zoomState.reset() }
    var pageSize by remember { mutableStateOf(IntSize(0, 0)) }
    var highlightedRect by remember { mutableStateOf<RectF?>(null) }
    // Opacity of the single tapped-article highlight. It fades from 1 to 0.
    val highlightAlpha = remember { Animatable(0f) }
    // Each increment restarts the flash of all article areas, so repeated misses flash again even
    // while a flash is in progress.
    var articleFlashCount by remember { mutableIntStateOf(0) }
    val articlesAlpha = remember { Animatable(0f) }

    // The border fades in over 350 ms on entering overview and fades out on leaving it.
    val transition = updateTransition(targetState = viewMode, label = "viewModeTransition")
    val borderAlpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 350, easing = FastOutSlowInEasing) },
        label = "borderAlpha",
    ) { mode -> if (mode == ViewMode.OVERVIEW) 1f else 0f }

    val bitmap = pageRenderModel?.bitmap
    // Conversion is cached per bitmap so it is not redone on every recomposition.
    val imageBitmap = remember(bitmap) { bitmap?.asImageBitmap() }
    val bitmapAspectRatio = remember(bitmap) { bitmap?.let { it.width.toFloat() / it.height } }
    val latestOnArticleClick = rememberUpdatedState(onArticleNavigationClick)
    // A stable lambda that bumps the flash counter, shared by the tap handler and the
    // accessibility click action.
    val showArticleHighlights = rememberUpdatedState(remember { { articleFlashCount++ } })
    val latestOnDimensionsResolved = rememberUpdatedState(onDimensionsResolved)

    val pageDescription = stringResource(R.string.pdf_viewer_page_description, pageIndex + 1, totalPages)
    val selectPageLabel = stringResource(R.string.pdf_viewer_select_page, pageIndex + 1)
    val navigateArticleLabel = stringResource(R.string.pdf_viewer_navigate_article)

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (pageRenderModel != null && imageBitmap != null && bitmapAspectRatio != null) {
            // Keyed on the tapped rect: it shows the highlight at full opacity, fades it out, then
            // clears it so the same article can be highlighted again later.
            LaunchedEffect(highlightedRect) {
                if (highlightedRect != null) {
                    highlightAlpha.snapTo(1f)
                    highlightAlpha.animateTo(0f)
                    highlightedRect = null
                }
            }
            // Zero means no flash has been requested yet, so nothing animates on first
            // composition.
            LaunchedEffect(articleFlashCount) {
                if (articleFlashCount > 0) {
                    articlesAlpha.snapTo(1f)
                    articlesAlpha.animateTo(0f)
                }
            }
            // Built once per mode, zoom state and render model, so gesture handlers are not
            // reinstalled on each recomposition. The size listener records the drawn size used for
            // hit-testing and reports it upward.
            val pageModifier = remember(viewMode, zoomState, pageRenderModel) {
                val sizeModifier = Modifier.fillMaxSize().onSizeChanged { size ->
                    pageSize = size
                    latestOnDimensionsResolved.value(size.width, size.height)
                }
                if (viewMode == ViewMode.OVERVIEW) {
                    // In overview a tap picks the page. Zoom gestures are not attached there, so
                    // swipes go straight to the pager.
                    sizeModifier.clickable(onClickLabel = selectPageLabel) { onPageClick() }
                } else {
                    // With ContentEdge, scroll gestures pass on to the pager once the zoomed
                    // content reaches its edge, allowing swipes to the next page.
                    sizeModifier.zoomable(
                        zoomState = zoomState,
                        scrollGesturePropagation = ScrollGesturePropagation.ContentEdge,
                        onTap = { position ->
                            val size = pageSize
                            val article = if (size.width > 0 && size.height > 0) {
                                // Converts a tap from drawn pixels, relative to the fitted image,
                                // to page coordinates. A tap at (100, 200) on a 400×600 box with a
                                // rendered size of 800×1200 maps to (200, 400).
                                val drawn = fittedImageRect(
                                    Size(size.width.toFloat(), size.height.toFloat()),
                                    bitmapAspectRatio,
                                )
                                val x = (position.x - drawn.left) / drawn.width * pageRenderModel.pageWidth
                                val y = (position.y - drawn.top) / drawn.height * pageRenderModel.pageHeight
                                // The first article whose bounds contain the point wins when
                                // bounds overlap.
                                pageRenderModel.hitRegions.firstOrNull { it.boundingBox.contains(x, y) }
                            } else {
                                null
                            }
                            if (article != null) {
                                // A hit highlights that article and navigates to its URL. A miss
                                // flashes every article area so the user can see where the links
                                // are.
                                highlightedRect = article.boundingBox
                                latestOnArticleClick.value(article.uri)
                            } else {
                                showArticleHighlights.value()
                            }
                        },
                    )
                }
            }
            val itemModifier = if (viewMode != ViewMode.OVERVIEW) {
                // For accessibility services, a click flashes all article areas and returns true
                // to mark the action as handled.
                pageModifier.semantics {
                    onClick(label = navigateArticleLabel) {
                        showArticleHighlights.value()
                        true
                    }
                }
            } else {
                pageModifier
            }
            // clip = false lets the border, which is drawn slightly outside the image, stay
            // visible beyond the item's bounds.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(clip = false)
                    .then(buildOverviewBorderModifier(borderAlpha, isSelected, bitmapAspectRatio)),
            ) {
                Box(modifier = itemModifier) {
                    Image(
                        bitmap = imageBitmap,
                        contentDescription = pageDescription,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit,
                        filterQuality = FilterQuality.High,
                    )
                    // Two layers with separate opacities: the tapped article on its own, and all
                    // articles during a flash.
                    PdfHighlights(
                        pageRenderModel = pageRenderModel,
                        alpha = highlightAlpha.value,
                        highlights = PdfHighlightRects(listOfNotNull(highlightedRect)),
                        pageSize = pageSize,
                        imageAspectRatio = bitmapAspectRatio,
                    )
                    PdfHighlights(
                        pageRenderModel = pageRenderModel,
                        alpha = articlesAlpha.value,
                        highlights = PdfHighlightRects(pageRenderModel.hitRegions.map { it.boundingBox }),
                        pageSize = pageSize,
                        imageAspectRatio = bitmapAspectRatio,
                    )
                }
            }
        } else {
            CircularProgressIndicator(color = AppTheme.colors.base.accent)
        }
    }
}

/**
 * Draws translucent rectangles over article bounds, scaled from page coordinates to the canvas
 * size.
 */
@Composable
private fun PdfHighlights(
    pageRenderModel: PdfPage,
    alpha: Float,
    highlights: PdfHighlightRects,
    pageSize: IntSize,
    imageAspectRatio: Float,
) {
    // Nothing is drawn while fully transparent, with no rects, or before the page has been
    // measured.
    if (alpha <= 0f || highlights.rects.isEmpty() || pageSize == IntSize(0, 0)) return
    val color = AppTheme.colors.base.accent
    Canvas(modifier = Modifier.fillMaxSize()) {
        // Article bounds are in page coordinates; scale them to the drawn page
        val drawn = fittedImageRect(size, imageAspectRatio)
        val scaleX = drawn.width / pageRenderModel.pageWidth
        // The X and Y factors are kept separate, so a canvas that differs from the rendered aspect
        // still maps each axis on its own.
        val scaleY = drawn.height / pageRenderModel.pageHeight
        highlights.rects.forEach { rect ->
            drawRect(
                color = color,
                topLeft = Offset(drawn.left + rect.left * scaleX, drawn.top + rect.top * scaleY),
                size = Size(rect.width() * scaleX, rect.height() * scaleY),
                alpha = alpha,
            )
        }
    }
}

/**
 * Where an image with the given aspect ratio is drawn with ContentScale.Fit inside the container:
 * centred, at the largest size that fits. For aspect 0.75 in a 400×600 box (ratio 0.667), the
 * width is the limit, giving 400×533 at (0, 33.5).
 */
private fun fittedImageRect(container: Size, aspectRatio: Float): Rect {
    val imageSize = if (aspectRatio > container.width / container.height) {
        Size(container.width, container.width / aspectRatio)
    } else {
        Size(container.height * aspectRatio, container.height)
    }
    return Rect(
        Offset((container.width - imageSize.width) / 2f, (container.height - imageSize.height) / 2f),
        imageSize,
    )
}

/**
 * Builds a border for overview mode around the fitted page image. Colour and width blend from thin
 * outline to thick selection as the page becomes selected.
 */
@Composable
private fun buildOverviewBorderModifier(
    borderAlpha: Float,
    isSelected: Boolean,
    aspectRatio: Float?,
): Modifier {
    // The early return skips the selection animation state, so that animation starts afresh each
    // time the border becomes visible.
    if (borderAlpha <= 0f || aspectRatio == null) return Modifier
    val selectedColor = AppTheme.colors.base.selection
    val unselectedColor = AppTheme.colors.base.outline
    val selectedWidth = AppTheme.dimens.space.border.thick
    val unselectedWidth = AppTheme.dimens.space.border.thin
    val selection by animateFloatAsState(
        targetValue = if (isSelected) 1f else 0f,
        animationSpec = tween(175, easing = FastOutSlowInEasing),
        label = "borderSelection",
    )
    val borderColor = lerp(unselectedColor, selectedColor, selection)
    // Width is a linear blend: at selection 0.5 it is halfway between the thin and thick widths.
    val borderWidth = (selectedWidth - unselectedWidth) * selection + unselectedWidth
    return Modifier.drawBehind {
        // Outline the area the page image occupies inside the item bounds
        val strokeWidth = borderWidth.toPx()
        val image = fittedImageRect(size, aspectRatio)
        // The outset is always half the thick width, whatever the current width, so the rect does
        // not shift as the selection animates.
        val inset = selectedWidth.toPx() / 2f
        drawRect(
            color = borderColor,
            topLeft = Offset(image.left - inset, image.top - inset),
            size = Size(image.width + inset * 2f, image.height + inset * 2f),
            alpha = borderAlpha,
            style = Stroke(width = strokeWidth),
        )
    }
}

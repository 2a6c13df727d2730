/*
 * Composables for the PDF viewer screen: a top bar with a page indicator, a back button and a menu
 * toggle, over a body that shows a download cover, a spinner or an error while loading, and a
 * horizontal pager of rendered page bitmaps once the state is Loaded. State comes in through
 * uiState and the renderedPages map keyed by page index. Every user action goes out as a
 * ViewerEvent through one onAction callback. In normal mode pages are zoomable and taps are
 * hit-tested against link regions. In OVERVIEW mode pages show a border and open on click. The
 * pager follows loaded.currentPage and reports its resting page back as PageSettled.
 */
@file:OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)

package app.layout

import android.graphics.RectF
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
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
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.util.lerp
import app.jobs.CueSession
import app.jobs.Downloading
import app.jobs.Error
import app.jobs.Loaded
import app.jobs.PdfPage
import app.jobs.PdfViewerDimens
import app.jobs.Processing
import app.jobs.ViewerEvent
import app.jobs.ViewerUiState
import app.jobs.WaitingForWifi
import app.ui.components.ErrorMessageGeneric
import app.compose.dispatch.TopTitleAppBar
import app.ui.icons.PdfViewerHideMenuIcon
import app.ui.icons.PdfViewerShowMenuIcon
import app.ui.theme.AppTheme
import app.ui.theme.Spacing
import coil.compose.AsyncImage
import com.priraro.lamarr.R
import net.engawapg.lib.zoomable.ScrollGesturePropagation
import zoom.ZoomState
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

/**
 * Sends PageSettled for the pager's settled page whenever it changes, and again when tablet or
 * viewMode changes, even if the page stays the same. rememberUpdatedState lets the effect call the
 * newest callback without restarting on every recomposition.
 */
@Composable
private fun PagerSettleEffect(
    pagerState: PagerState,
    tablet: Int,
    viewMode: CueSession,
    pageCount: Int,
    onPageChange: (ViewerEvent) -> Unit,
) {
    val onPageChangeState = rememberUpdatedState(onPageChange)
    LaunchedEffect(pagerState.settledPage, tablet, viewMode) {
        val settledPage = pagerState.settledPage
        // Indices outside 0 until pageCount are dropped, so an empty document (pageCount 0,
        // settledPage 0) sends no event.
        if (settledPage in 0 until pageCount) {
            onPageChangeState.value(ViewerEvent.PageSettled(settledPage))
        }
    }
}

/**
 * Draws the document cover centred over a background fill, with an optional progress bar below it
 * and an optional waiting-for-Wi-Fi caption below the bar. Sizes come from the box constraints
 * after room is reserved for those lines. The only caller passes its coverReveal value, a fraction
 * rising to 1, as pageWidthDp, and that value drives coverScale.
 */
@Composable
private fun PdfDownloadingCoverOverlay(
    documentId: String,
    pageWidthDp: Float,
    aspectRatio: Float,
    showProgress: Boolean,
    progress: Float,
    modifier: Modifier = Modifier,
    showWaiting: Boolean = false,
    topOffset: Dp = Spacing.none,
    verticalPadding: Dp = Spacing.none,
) {
    val backgroundColor = AppTheme.colors.palette.background
    // Above 0.8 the bar eases over 2000 ms instead of 350. The caller caps Downloading at 0.8 and
    // sends 0.95 for Processing, so that last step fills slowly.
    val animatedProgress = animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = if (progress > 0.8f) 2000 else 350,
            easing = FastOutSlowInEasing,
        ),
        label = "downloadProgress",
    )
    BoxWithConstraints(modifier = modifier.drawBehind { drawRect(backgroundColor) }) {
        // Height below the top offset, clamped so a topOffset larger than the box never gives a
        // negative height.
        val availableHeight = (maxHeight - topOffset).coerceAtLeast(Spacing.none)
        val progressBlockHeight =
            PdfViewerDimens.coverProgressSpacing + PdfViewerDimens.coverProgressHeight + Spacing.none
        // Reserves room under the cover for the progress block and, while waiting, for the caption
        // as well, so those lines stay inside the box.
        val coverAreaHeight = availableHeight - if (showWaiting) {
            progressBlockHeight + (PdfViewerDimens.waitingTextSpacing + PdfViewerDimens.waitingTextHeight)
        } else {
            progressBlockHeight
        }
        // The smaller of two caps wins: the leftover area minus a margin on each side, or 58% of
        // the available height, never below zero. With 800dp available, the cap is at most 464dp.
        val maxCoverHeight = min(
            coverAreaHeight - PdfViewerDimens.coverMargin * 2f,
            availableHeight * 0.58f,
        ).coerceAtLeast(Spacing.none)
        // The cover keeps a 3:4 aspect ratio.
        val coverWidth = min(maxWidth * aspectRatio, maxCoverHeight * 0.75f)
        // The height follows from the width at 3:4, unless the cap is smaller. For example,
        // maxWidth 400 and aspectRatio 0.7 give 280 against 464 * 0.75 = 348, so the width is 280
        // and the height is min(464, 373.3) = 373.3.
        val coverHeight = maxCoverHeight.coerceAtMost(coverWidth / 0.75f)

        // Scale at which the cover would fill the available space.
        var fullScale = 1f
        // Prevents dividing by zero when the space has collapsed. In that case fullScale stays 1.
        if (coverWidth > Spacing.none && coverHeight > Spacing.none) {
            val fittingScale = kotlin.math.min(
                maxWidth / coverWidth,
                (availableHeight - verticalPadding * 2f).coerceAtLeast(Spacing.none) / coverHeight,
            )
            // Only scale-ups are kept. Continuing the example, 400 / 280 = 1.43 and (800 - 2 *
            // padding) / 373.3 is larger, so fullScale is 1.43.
            if (fittingScale >= 1f) {
                fullScale = fittingScale
            }
        }
        // Maps the reveal fraction from the range aspectRatio..1 onto 0..1, then interpolates from
        // fullScale down to 1. With aspectRatio 0.7, a value of 0.7 draws the cover at 1.43, 0.85
        // gives t = 0.5 and about 1.21, and 1 leaves it unscaled. Ratios outside (0, 1) keep scale
        // 1.
        val coverScale = if (aspectRatio > 0f && aspectRatio < 1f) {
            lerp(
                if (fullScale < 1f) 1f else fullScale,
                1f,
                ((pageWidthDp - aspectRatio) / (1f - aspectRatio)).coerceIn(0f, 1f),
            )
        } else {
            1f
        }
        val progressHalfHeight = PdfViewerDimens.coverProgressHeight / 2f
        // The bar is centred like the cover. Pushing its centre down by half the cover height,
        // plus the spacing, plus half its own height puts its top edge one spacing below the
        // unscaled cover's bottom.
        val progressOffset = progressHalfHeight + (coverHeight / 2f + PdfViewerDimens.coverProgressSpacing)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topOffset),
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The scale lives in graphicsLayer, so it changes only how the cover is drawn.
                // Layout, and the bar and caption offsets computed from the unscaled coverHeight,
                // do not follow it.
                AsyncImage(
                    model = documentId,
                    contentDescription = null,
                    modifier = Modifier
                        .width(coverWidth)
                        .heightIn(max = maxCoverHeight)
                        .graphicsLayer {
                            scaleX = coverScale
                            scaleY = coverScale
                        }
                        .testTag("pdf-viewer-download-cover"),
                    contentScale = ContentScale.Fit,
                )
            }

            if (showProgress) {
                // The value is read inside the progress lambda, so animation ticks redraw the bar
                // without recomposing the whole overlay.
                LinearProgressIndicator(
                    progress = { animatedProgress.value },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(coverWidth)
                        .height(PdfViewerDimens.coverProgressHeight)
                        .graphicsLayer { translationY = progressOffset.toPx() }
                        .testTag("pdf-viewer-download-progress"),
                    color = AppTheme.colors.palette.accent,
                    trackColor = AppTheme.colors.palette.accent.copy(alpha = 0.15f),
                    gapSize = Spacing.none,
                    drawStopIndicator = {},
                )
            }
            if (showWaiting) {
                // Caption centre equals the bar centre plus half the bar, the spacing and half the
                // caption. This puts the caption's top one waitingTextSpacing below the bar's
                // bottom.
                val waitingOffset = PdfViewerDimens.waitingTextHeight / 2f +
                    (progressHalfHeight + progressOffset + PdfViewerDimens.waitingTextSpacing)
                Text(
                    text = stringResource(R.string.pdf_viewer_waiting_for_wifi),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .graphicsLayer { translationY = waitingOffset.toPx() },
                    color = AppTheme.colors.palette.onSurface,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Fills each rect in page units with the accent colour at alpha scale, over the page image.
 * Nothing is drawn when scale is zero or below (a finished fade), when the list is empty, or
 * before the page has been measured.
 */
@Composable
private fun PdfHighlights(
    page: PdfPage,
    scale: Float,
    rects: RectList,
    pageSize: IntSize,
    imageAspectRatio: Float,
) {
    if (scale <= 0f || rects.items.isEmpty() || pageSize == IntSize.Zero) return
    val color = AppTheme.colors.palette.accent
    Canvas(modifier = Modifier.fillMaxSize()) {
        // Rects are in page coordinates; map them onto the drawn page.
        val drawn = fittedImageRect(size, imageAspectRatio)
        // Converts page units to pixels. A 1000px-wide drawn image on a 500-unit page gives scaleX
        // 2, so a rect with left 100 lands 200px right of the image's left edge.
        val scaleX = drawn.width / page.width
        val scaleY = drawn.height / page.height
        rects.items.forEach { rect ->
            drawRect(
                color = color,
                topLeft = Offset(drawn.left + rect.left * scaleX, drawn.top + rect.top * scaleY),
                size = Size(rect.width() * scaleX, rect.height() * scaleY),
                alpha = scale,
            )
        }
    }
}

/**
 * Where an image with the given aspect ratio is drawn with ContentScale.Fit inside the container:
 * centred, at the largest size that fits.
 */
private fun fittedImageRect(container: Size, aspectRatio: Float): Rect {
    // An image relatively wider than the container fills the width and is letterboxed above and
    // below. Otherwise it fills the height. A 1000x1000 container with ratio 0.5 gives a 500x1000
    // image at left 250.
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
 * Renders one pager slot. It shows a spinner until the page and its bitmap exist, then the bitmap
 * with an overview border and two highlight layers. In OVERVIEW the whole page is a click target
 * that calls onOpen. Otherwise it is zoomable: a tap on a link region flashes that region and
 * calls onSelect with its target, and any other tap flashes all link regions. Every measured size
 * goes to onSelectPage.
 */
@Composable
private fun PdfPageItem(
    page: PdfPage?,
    index: Int,
    pageCount: Int,
    state: ZoomState,
    viewMode: CueSession,
    selected: Boolean,
    onSelect: (String) -> Unit,
    onOpen: () -> Unit,
    onSelectPage: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Runs on first composition and on every view mode change, so switching modes always starts
    // from an unzoomed page.
    LaunchedEffect(viewMode) { state.reset() }
    var pageSize by remember { mutableStateOf(IntSize.Zero) }
    var pressedRect by remember { mutableStateOf<RectF?>(null) }
    // Bumped on every hit. Without it, tapping the same region twice would not restart the flash,
    // because an effect keyed only on an equal rect does not rerun.
    var pressedTrigger by remember { mutableIntStateOf(0) }
    val pressedAlpha = remember { Animatable(0f) }
    // Counts hint requests. Zero means none yet, so the first composition does not flash the
    // hints.
    var linkHintTrigger by remember { mutableIntStateOf(0) }
    val linkHintAlpha = remember { Animatable(0f) }

    val transition = updateTransition(viewMode, label = "viewModeTransition")
    // Fades to 1 over 350 ms when entering OVERVIEW and back to 0 when leaving. At 0 the border
    // modifier draws nothing.
    val borderAlpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 350, easing = FastOutSlowInEasing) },
        label = "borderAlpha",
    ) { mode -> if (mode == CueSession.OVERVIEW) 1f else 0f }

    // Keyed on the bitmap, so the conversion and the width/height ratio are redone only when a new
    // bitmap arrives for this slot.
    val imageBitmap = remember(page?.bitmap) { page?.bitmap?.asImageBitmap() }
    val imageAspectRatio = remember(page?.bitmap) {
        page?.bitmap?.let { bitmap -> bitmap.width.toFloat() / bitmap.height }
    }
    val onSelectState = rememberUpdatedState(onSelect)
    // Remembered once. It only increments the trigger, and it is reached from the tap handler and
    // the accessibility action through the updated-state holder.
    val showLinkHints: () -> Unit = remember { { linkHintTrigger += 1 } }
    val showLinkHintsState = rememberUpdatedState(showLinkHints)
    val onSelectPageState = rememberUpdatedState(onSelectPage)

    val pageDescription = stringResource(R.string.pdf_viewer_page_description, index + 1, pageCount)
    val selectPageDescription = stringResource(R.string.pdf_viewer_select_page, index + 1)
    val navigateArticleText = stringResource(R.string.pdf_viewer_navigate_article)

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (page != null && imageBitmap != null && imageAspectRatio != null) {
            // Each new press snaps the highlight to full opacity and fades it to 0. A newer press
            // restarts the effect, which cancels a running fade.
            LaunchedEffect(pressedRect, pressedTrigger) {
                if (pressedRect != null) {
                    pressedAlpha.snapTo(1f)
                    pressedAlpha.animateTo(0f)
                }
            }
            LaunchedEffect(linkHintTrigger) {
                if (linkHintTrigger > 0) {
                    linkHintAlpha.snapTo(1f)
                    linkHintAlpha.animateTo(0f)
                }
            }
            // Rebuilt only when the mode, zoom state or page changes, so gestures are not
            // reinstalled on every recomposition. onSelect, onSelectPage and the hint action are
            // read through updated-state holders, so they stay current inside the remembered
            // lambdas.
            var pageModifier = remember(viewMode, state, page) {
                val sizeModifier = Modifier
                    .fillMaxSize()
                    .onSizeChanged { size ->
                        pageSize = size
                        // Every size change is forwarded. The slot decides whether it becomes an
                        // event.
                        onSelectPageState.value(size.width, size.height)
                    }
                if (viewMode == CueSession.OVERVIEW) {
                    sizeModifier.clickable(onClickLabel = selectPageDescription) { onOpen() }
                } else {
                    sizeModifier.zoomable(
                        zoomState = state,
                        scrollGesturePropagation = ScrollGesturePropagation.ContentEdge,
                        onTap = { offset ->
                            // Hit-test the tap against the page's link regions.
                            val size = pageSize
                            val region = if (size == IntSize.Zero) {
                                null
                            } else {
                                // Tap offsets are in measured pixels, relative to the fitted
                                // image, while regions are in page units. For example, a 1000px
                                // image on a 500-unit page maps a tap at x = 400 to 200. The first
                                // matching region wins.
                                val drawn = fittedImageRect(Size(size.width.toFloat(), size.height.toFloat()), imageAspectRatio)
                                val x = (offset.x - drawn.left) / drawn.width * page.width
                                val y = (offset.y - drawn.top) / drawn.height * page.height
                                page.linkRegions.firstOrNull { it.bounds.contains(x, y) }
                            }
                            if (region != null) {
                                // Storing the bounds and bumping the trigger starts the press
                                // flash, then the region's target goes to the caller.
                                pressedRect = region.bounds
                                pressedTrigger += 1
                                onSelectState.value(region.target)
                            } else {
                                // A tap that matches no region flashes every link region.
                                showLinkHintsState.value()
                            }
                        },
                    )
                }
            }
            if (viewMode != CueSession.OVERVIEW) {
                // Only the zoomable page gets this action. It shows the same link hints as a
                // missed tap, and returning true reports it as handled.
                pageModifier = pageModifier.semantics {
                    customActions = listOf(
                        CustomAccessibilityAction(navigateArticleText) {
                            showLinkHintsState.value()
                            true
                        },
                    )
                }
            }
            // The border is drawn behind the page box and frames the fitted image rather than the
            // whole slot.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(clip = false)
                    .then(buildOverviewBorderModifier(borderAlpha, selected, imageAspectRatio)),
            ) {
                Box(modifier = pageModifier) {
                    Image(
                        bitmap = imageBitmap,
                        contentDescription = pageDescription,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit,
                        filterQuality = FilterQuality.High,
                    )
                    // First layer: the flash on the pressed region. Second layer: the hint flash
                    // over all link regions. Both use the same fitted-image mapping as the tap
                    // handler, so the highlights line up with the hit areas. Before any press the
                    // first list is empty and draws nothing.
                    PdfHighlights(
                        page = page,
                        scale = pressedAlpha.value,
                        rects = RectList(listOfNotNull(pressedRect)),
                        pageSize = pageSize,
                        imageAspectRatio = imageAspectRatio,
                    )
                    PdfHighlights(
                        page = page,
                        scale = linkHintAlpha.value,
                        rects = RectList(page.linkRegions.map { it.bounds }),
                        pageSize = pageSize,
                        imageAspectRatio = imageAspectRatio,
                    )
                }
            }
        } else {
            // Shown while pages has no entry for this index or the conversion produced no bitmap.
            CircularProgressIndicator(color = AppTheme.colors.palette.accent)
        }
    }
}

/**
 * Hosts the horizontal pager for a Loaded state. The pager starts at loaded.initialPage, follows
 * loaded.currentPage when that changes, and reports its settled page through PagerSettleEffect.
 * Padding, spacing, fling and prefetch depend on view mode and tablet. In normal mode the side
 * padding centres a page sized to the box height, and drops to none while the current page is
 * zoomed.
 */
@Composable
private fun PdfPagerContent(
    loaded: Loaded,
    pages: Map<Int, PdfPage>,
    onAction: (ViewerEvent) -> Unit,
    tablet: Int,
    modifier: Modifier = Modifier,
) {
    val pageCount = loaded.pageCount
    val viewMode = loaded.viewMode
    val pagerState = rememberPagerState(initialPage = loaded.initialPage) { pageCount }
    LaunchedEffect(loaded.currentPage) {
        // Scrolls only when the pager is elsewhere, so a currentPage that came from the pager's
        // own settle report causes no extra jump.
        if (pagerState.currentPage != loaded.currentPage) {
            pagerState.scrollToPage(loaded.currentPage)
        }
    }
    PagerSettleEffect(
        pagerState = pagerState,
        tablet = tablet,
        viewMode = viewMode,
        pageCount = pageCount,
        onPageChange = onAction,
    )
    // Side padding as a fraction of the screen width, chosen for tablet 0, 1 or any other value. A
    // 400dp screen with tablet 0 gets about 81.7dp on each side.
    val overviewPadding = LocalConfiguration.current.screenWidthDp.dp * when (tablet) {
        0 -> 0.20416667f
        1 -> 0.36f
        else -> 0.39285713f
    }
    val pageSpacing by animateDpAsState(
        targetValue = if (viewMode == CueSession.OVERVIEW) Spacing.large else Spacing.medium,
        animationSpec = tween(durationMillis = 350, easing = FastOutSlowInEasing),
        label = "overviewSpacing",
    )
    val defaultFling = PagerDefaults.flingBehavior(state = pagerState)
    // In overview one fling may travel at most 5 pages and snaps with a softer spring. Normal mode
    // uses the default one-page fling.
    val overviewFling = PagerDefaults.flingBehavior(
        state = pagerState,
        pagerSnapDistance = PagerSnapDistance.atMost(5),
        snapAnimationSpec = spring(stiffness = 200f, visibilityThreshold = 1f),
    )
    // Pages kept composed on each side beyond the visible ones: 3 for tablet 2 in overview,
    // otherwise 2.
    val beyondViewportPageCount = if (tablet == 2 && viewMode == CueSession.OVERVIEW) 3 else 2

    BoxWithConstraints(modifier = modifier) {
        // Clamped so coerceIn gets a valid range when pageCount is 0.
        val lastPage = (pageCount - 1).coerceAtLeast(0)
        // The settled page sets the aspect ratio. If it is not rendered, any rendered page is
        // used, and 0.707 is used when none is rendered.
        val referencePage = pages[pagerState.settledPage.coerceIn(0, lastPage)] ?: pages.values.firstOrNull()
        val pageAspectRatio = if (referencePage != null) referencePage.width / referencePage.height else 0.707f
        val verticalPadding = Spacing.medium
        // Width of a page that fills the usable height. With 768dp usable and ratio 0.707 the page
        // is about 543dp, so a 1000dp box gives about 228dp of centredPadding. The padding is
        // clamped to zero when the page is wider than the box.
        val pageWidth = (maxHeight - verticalPadding * 2) * pageAspectRatio
        val centeredPadding = ((maxWidth - pageWidth) / 2f).coerceAtLeast(Spacing.none)
        // Set by the current page's slot through onSelected whenever its zoom scale crosses 1.
        var isZoomed by remember { mutableStateOf(false) }
        val horizontalPadding by animateDpAsState(
            targetValue = when {
                viewMode == CueSession.OVERVIEW -> overviewPadding
                isZoomed -> Spacing.none
                else -> centeredPadding
            },
            animationSpec = tween(durationMillis = 350, easing = FastOutSlowInEasing),
            label = "horizontalPadding",
        )
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true }
                .testTag(if (viewMode == CueSession.OVERVIEW) "pdf-viewer-menu" else "pdf-viewer-pager"),
            contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding),
            beyondViewportPageCount = beyondViewportPageCount,
            pageSpacing = pageSpacing,
            flingBehavior = if (viewMode == CueSession.OVERVIEW) overviewFling else defaultFling,
        ) { index ->
            PdfPagerPageSlot(
                index = index,
                pagerState = pagerState,
                viewMode = viewMode,
                pages = pages,
                onAction = onAction,
                onSelected = { isZoomed = it },
                pageCount = pageCount,
            )
        }
    }
}

/**
 * Connects one pager index to PdfPageItem. It owns the page's zoom state, marks the page selected
 * in overview when it is the current page, resets zoom when the page is not settled or the mode is
 * overview, and reports the current page's zoom to the pager. Page sizes become PageSized events
 * only from the current page.
 */
@Composable
private fun PdfPagerPageSlot(
    index: Int,
    pagerState: PagerState,
    viewMode: CueSession,
    pages: Map<Int, PdfPage>,
    onAction: (ViewerEvent) -> Unit,
    onSelected: (Boolean) -> Unit,
    pageCount: Int,
) {
    // derivedStateOf recomposes only when the boolean flips, not on every currentPage change. It
    // is keyed on viewMode and index because they are captured as plain values.
    val isSelected by remember(viewMode, index) {
        derivedStateOf { viewMode == CueSession.OVERVIEW && pagerState.currentPage == index }
    }
    val zoomState = rememberZoomState()
    val onActionState = rememberUpdatedState(onAction)
    // Unzooms every slot that is not at rest, so swiping back to a page shows it at scale 1.
    LaunchedEffect(pagerState.settledPage) {
        if (pagerState.settledPage != index) {
            zoomState.reset()
        }
    }
    // Only the current page's slot runs this effect, so only it sets isZoomed. A new current page
    // reports its own scale as soon as the effect starts.
    if (index == pagerState.currentPage) {
        val isZoomed by remember(zoomState) { derivedStateOf { zoomState.scale > 1f } }
        LaunchedEffect(isZoomed) { onSelected(isZoomed) }
    }
    // Also resets when overview is entered or the slot gets a new zoom state.
    LaunchedEffect(zoomState, index, viewMode) {
        if (viewMode == CueSession.OVERVIEW) {
            zoomState.reset()
        }
    }
    // May be null until that index is rendered. PdfPageItem then shows a spinner.
    val page = pages[index]
    PdfPageItem(
        page = page,
        index = index,
        pageCount = pageCount,
        state = zoomState,
        viewMode = viewMode,
        selected = isSelected,
        onSelect = { link -> onAction(ViewerEvent.Select(link)) },
        onOpen = { onAction(ViewerEvent.Open(index)) },
        onSelectPage = { width, height ->
            if (pagerState.currentPage == index) {
                // Size reports from prefetched neighbours are dropped. Only the current page's
                // size reaches the caller.
                onActionState.value(ViewerEvent.PageSized(index, width, height))
            }
        },
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * Stacks the content area (pager, spinner or error) below the page progress bar, the cover overlay
 * and the bar itself. When showToolbar is false and documentId is non-null, the cover is shown
 * during loading. Once Loaded, the cover animates coverReveal to 1 and is then dismissed.
 * rememberSaveable keeps it dismissed after the screen is recreated.
 */
@Composable
private fun PdfViewerBody(
    uiState: ViewerUiState,
    pages: Map<Int, PdfPage>,
    documentId: String?,
    onAction: (ViewerEvent) -> Unit,
    showToolbar: Boolean,
    tablet: Int,
    modifier: Modifier = Modifier,
) {
    val isLoaded = uiState is Loaded
    val showCover = !showToolbar && documentId != null
    val coverDismissed = rememberSaveable { mutableStateOf(false) }
    // Used as the starting reveal value and also as the overlay's aspectRatio, so the scale
    // interpolation starts exactly at fullScale.
    val startFraction = if (tablet == 2) 0.45f else 0.7f
    // A cover already dismissed before recreation starts at 1, so nothing animates again.
    val coverReveal = remember(startFraction) {
        Animatable(if (coverDismissed.value) 1f else startFraction)
    }
    // Keyed on isLoaded, so it runs when the state becomes Loaded. The dismissal is saved only
    // after the animation finishes. If the effect is cancelled first, the cover is not marked
    // dismissed.
    LaunchedEffect(isLoaded) {
        if (isLoaded && showCover) {
            coverReveal.animateTo(1f)
            coverDismissed.value = true
        }
    }

    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = PdfViewerDimens.progressBarHeight),
        ) {
            if (isLoaded) {
                // uiState is Loaded here, so the cast succeeds.
                PdfPagerContent(
                    loaded = uiState as Loaded,
                    pages = pages,
                    onAction = onAction,
                    tablet = tablet,
                    modifier = Modifier.fillMaxSize(),
                )
            } else if (!showCover) {
                // The spinner appears only when no cover overlay is there to show loading.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppTheme.colors.palette.accent)
                }
            }
            // The error is drawn in the content area. The cover overlay is suppressed for Error,
            // so the message is not hidden.
            if (uiState is Error) {
                ErrorMessageGeneric(
                    messageResId = R.string.pdf_viewer_error_message,
                    modifier = Modifier.padding(AppTheme.dimens.spacing.medium),
                    errorDetails = uiState.message,
                    onRetry = { onAction(ViewerEvent.Retry) },
                )
            }
        }

        if (showCover && !coverDismissed.value && uiState !is Error) {
            // A download half done shows 0.4 on the cover bar. Processing shows 0.95 and Loaded
            // shows 1. Any other state, WaitingForWifi included, shows 0.
            val coverProgress = when {
                uiState is Downloading -> uiState.progress * 0.8f
                uiState is Processing -> 0.95f
                isLoaded -> 1f
                else -> 0f
            }
            // The non-null assertion on documentId holds because showCover requires a non-null
            // documentId. The bar is hidden once Loaded, while the reveal animation runs.
            PdfDownloadingCoverOverlay(
                documentId = documentId!!,
                pageWidthDp = coverReveal.value,
                aspectRatio = startFraction,
                showProgress = !isLoaded,
                progress = coverProgress,
                modifier = Modifier
                    .fillMaxSize()
                    .semantics { testTagsAsResourceId = true }
                    .testTag("pdf-viewer-cover-overlay"),
                showWaiting = uiState is WaitingForWifi,
                topOffset = PdfViewerDimens.progressBarHeight,
                verticalPadding = Spacing.medium,
            )
        }

        if (isLoaded) {
            val loaded = uiState as Loaded
            // Page progress as a fraction: page index 2 of 10 shows 0.3.
            LinearProgressIndicator(
                progress = { (loaded.currentPage + 1).toFloat() / loaded.pageCount },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(PdfViewerDimens.progressBarHeight)
                    .align(Alignment.TopStart)
                    .semantics { testTagsAsResourceId = true }
                    .testTag("pdf-viewer-progress-bar"),
                color = AppTheme.colors.palette.accent,
                trackColor = AppTheme.colors.palette.outline,
                strokeCap = StrokeCap.Butt,
                gapSize = Spacing.none,
                drawStopIndicator = {},
            )
        }
    }
}

/**
 * Public entry point. The back button is always present. The page-of title and the menu toggle
 * appear only in the Loaded state. The body gets the Scaffold's inner padding.
 */
@Composable
fun PdfViewerScreen(
    uiState: ViewerUiState,
    renderedPages: Map<Int, PdfPage>,
    documentId: String?,
    onAction: (ViewerEvent) -> Unit,
    modifier: Modifier = Modifier,
    showToolbar: Boolean = false,
    tablet: Int = 0,
) {
    val loaded = uiState as? Loaded
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    if (loaded != null) {
                        TopTitleAppBar(
                            Modifier
                                .semantics(mergeDescendants = true) { testTagsAsResourceId = true }
                                .testTag("pdf-viewer-page-indicator"),
                            stringResource(
                                R.string.pdf_viewer_page_of,
                                loaded.currentPage + 1,
                                loaded.pageCount,
                            ),
                        )
                    }
                },
                navigationIcon = {
                    IconButton(
                        onClick = { onAction(ViewerEvent.Back) },
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .testTag("pdf-viewer-back-button"),
                    ) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (loaded != null) {
                        // NORMAL mode offers to show the menu. Any other mode offers to hide it,
                        // and the icon below follows the same split.
                        val label = if (loaded.viewMode == CueSession.NORMAL) {
                            stringResource(R.string.pdf_viewer_show_menu)
                        } else {
                            stringResource(R.string.pdf_viewer_hide_menu)
                        }
                        IconButton(
                            onClick = { onAction(ViewerEvent.ToggleMenu) },
                            modifier = Modifier
                                .semantics { testTagsAsResourceId = true }
                                .testTag("pdf-viewer-menu-toggle-button"),
                        ) {
                            if (loaded.viewMode == CueSession.NORMAL) {
                                PdfViewerShowMenuIcon(contentDescription = label)
                            } else {
                                PdfViewerHideMenuIcon(contentDescription = label)
                            }
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppTheme.colors.palette.surface,
                    navigationIconContentColor = AppTheme.colors.palette.onSurface,
                    titleContentColor = AppTheme.colors.palette.onSurface,
                    actionIconContentColor = AppTheme.colors.palette.onSurface,
                ),
            )
        },
        containerColor = AppTheme.colors.palette.background,
    ) { innerPadding ->
        PdfViewerBody(
            uiState = uiState,
            pages = renderedPages,
            documentId = documentId,
            onAction = onAction,
            showToolbar = showToolbar,
            tablet = tablet,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        )
    }
}

/**
 * Returns a plain Modifier when the border has faded out or the image ratio is unknown. Otherwise
 * it returns a stroke around the fitted image rect, whose colour and width move from regular to
 * selected as selection animates over 175 ms.
 */
@Composable
private fun buildOverviewBorderModifier(
    borderAlpha: Float,
    selected: Boolean,
    imageAspectRatio: Float?,
): Modifier {
    if (borderAlpha <= 0f || imageAspectRatio == null) {
        return Modifier
    }
    val selectedColor = AppTheme.colors.palette.selectedBorder
    val regularColor = AppTheme.colors.palette.outline
    val selectedWidth = AppTheme.dimens.spacing.border.selected
    val regularWidth = AppTheme.dimens.spacing.border.regular
    val selection by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = tween(durationMillis = 175, easing = FastOutSlowInEasing),
        label = "borderSelection",
    )
    val borderColor = lerp(regularColor, selectedColor, selection)
    // Linear interpolation of the width: with a regular width of 1dp and a selected width of 3dp,
    // selection 0.5 gives 2dp.
    val borderWidth = (selectedWidth - regularWidth) * selection + regularWidth
    return Modifier.drawBehind {
        // Frame the area the page image occupies when fitted into this box.
        val frame = fittedImageRect(size, imageAspectRatio)
        // A stroke is centred on the rect outline, so half its width lies outside the image frame.
        drawRect(
            color = borderColor,
            topLeft = frame.topLeft,
            size = frame.size,
            alpha = borderAlpha,
            style = Stroke(width = borderWidth.toPx()),
        )
    }
}

/*
 * Shows a fullscreen interscroller ad in a slot sized to the screen height minus the top bar,
 * action bar and a small buffer. The ad state is created once per article. It first renders at
 * zero height under a loading placeholder. Its show callback switches the UI to the revealed
 * layout, and its hide callback removes the UI entirely. The two helper composables supply the top
 * bar height in dp and whether the window has a display cutout, and the slot height and the ad's
 * top padding are derived from those values.
 */
package app.ads.compose2

import android.os.Build
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ads.LoadingAd
import app.ads.interscroller.Interscroller
import app.ads.interscroller.NexdAdState
import app.ads.request.NexdAdRequest
import app.textscale.TextScale
import app.ui.text2.LiskovScalableText
import textsize.ScalableTextSize
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.lamarr.R

/**
 * Fullscreen InterScroller ad UI.
 *
 * Shows a loading ad until the ad is revealed, then renders the interscroller
 * between an advertisement label and a scroll hint.
 *
 * @param articleId The article ID; keys the ad state and its disposal.
 * @param nexdAdRequest The ad slot configuration.
 * @param textScale Text scaling for the label and the footer message.
 * @param modifier Applied to the outer container.
 */
@Composable
fun NexdInterScrollerAdUI(
    articleId: String,
    nexdAdRequest: NexdAdRequest,
    textScale: TextScale,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val topBarTotalHeightDp = rememberTopBarTotalHeight()
    val hasCutout = rememberHasCutout()

    val screenHeightDp = configuration.screenHeightDp.toFloat()
    val screenWidthDp = configuration.screenWidthDp.toFloat()
    val buffer = 10f
    // The slot leaves room for the top bar plus a 10dp buffer. For example, an 800dp screen with a
    // 56dp action bar and a 24dp status bar gives 800 - 80 - 10 = 710dp.
    val fullscreenHeightDp = screenHeightDp - topBarTotalHeightDp - buffer
    val fullscreenHeightPx = with(density) { fullscreenHeightDp.dp.roundToPx() }
    val paddingVert = AppTheme.dimen.padding.vertical.value
    // The label and the footer each take one vertical padding unit, so the ad gets what is left.
    // With 710dp and a 24dp padding, that is 710 - 48 = 662dp.
    val adHeightDp = fullscreenHeightDp - (2f * paddingVert)
    val screenWidthPx = with(density) { screenWidthDp.dp.roundToPx() }
    val advertisementText = context.getString(R.string.advertisement)
    val scrollToContinueText = context.getString(R.string.scroll_to_continue)
    // The Interscroller gets this pixel offset for the area hidden above it. With a cutout it adds
    // one padding unit and subtracts the buffer: 80 + 24 - 10 = 94dp. Without a cutout it is the
    // bare 80dp.
    val unsafeTopPaddingPx = if (hasCutout) {
        with(density) { (topBarTotalHeightDp + paddingVert - buffer).dp.roundToPx() }
    } else {
        with(density) { topBarTotalHeightDp.dp.roundToPx() }
    }

    // State management
    val hasFinishedAnimation = remember { mutableStateOf(false) }
    // Set only by the show callback. It never goes back to false, so the reveal happens once per
    // composition lifetime.
    val adIsVisible = remember { mutableStateOf(false) }

    val nexdShowEventHandler = remember {
        {
            adIsVisible.value = true
        }
    }

    // Once this flag is true the composable emits nothing. The state stays remembered, so the ad
    // is not shown again unless this composable leaves the composition.
    val nexdHideEventHandler = remember(nexdAdRequest) {
        {
            hasFinishedAnimation.value = true
        }
    }

    // The ad state is remembered once per articleId and keeps its first lambdas. Routing them
    // through these updated states makes each call reach the latest handler instead of a captured
    // one.
    val currentShowHandler = rememberUpdatedState(nexdShowEventHandler)
    val currentHideHandler = rememberUpdatedState(nexdHideEventHandler)

    // Set up NexdAdState: showEventHandler = ad ready (reveal), hideEventHandler = ad finished
    val adState = remember(articleId) {
        // The state only changes when articleId changes. A new nexdAdRequest or a new screen size
        // with the same article keeps the first slot configuration and slot size.
        NexdAdState(
            nativeString = nexdAdRequest.nativeString,
            slotId = nexdAdRequest.slotId,
            auCode = nexdAdRequest.auCode,
            pinCode = nexdAdRequest.pinCode,
            slotSize = adHeightDp.dp,
            showEventHandler = { currentShowHandler.value.invoke() },
            hideEventHandler = { currentHideHandler.value.invoke() }
        )
    }

    // Clean up the ad when this UI is disposed
    DisposableEffect(articleId) {
        // This runs when articleId changes or the UI leaves the composition, so each ad state is
        // cleaned up before a replacement is built.
        onDispose {
            adState.cleanupAd()
        }
    }

    // If the ad has finished, don't show anything
    if (hasFinishedAnimation.value) {
        // The early return still happens after the DisposableEffect call, so cleanup stays
        // registered while nothing is drawn.
        return
    }

    if (adIsVisible.value) {
        // Post-reveal: fullscreen ad laid out at screen size and clipped to the slot
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
                .fillMaxWidth()
                .height(fullscreenHeightDp.dp)
                .layout { measurable, constraints ->
                    val childConstraints = constraints.copy(
                        minWidth = screenWidthPx,
                        maxWidth = screenWidthPx,
                        minHeight = fullscreenHeightPx,
                        maxHeight = fullscreenHeightPx
                    )
                    // The child is measured at exactly screen width and slot height, whatever the
                    // incoming constraints are.
                    val placeable = measurable.measure(childConstraints)
                    // A wider child is centred horizontally. For example, 1080px measured into a
                    // 1000px parent gives x = -(1080 - 1000) / 2 = -40, and the overflow is then
                    // trimmed by clipToBounds.
                    val actualX = -(screenWidthPx - constraints.maxWidth) / 2
                    // If the parent is shorter than the slot, the child moves up by the
                    // difference, so its bottom edge lines up with the container. When the heights
                    // match, y is 0.
                    val actualY = -(fullscreenHeightPx - constraints.maxHeight)
                    layout(constraints.maxWidth, constraints.maxHeight) {
                        placeable.place(x = actualX, y = actualY)
                    }
                }
                .clipToBounds()
        ) {
            // Advertisement label
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppTheme.dimen.padding.vertical)
                    .background(color = AppTheme.colors.adLabel.subtleFill),
                contentAlignment = Alignment.Center
            ) {
                LiskovScalableText(
                    text = AnnotatedString(advertisementText),
                    typeScale = ScalableTextSize.Small,
                    textScale = textScale,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { heading() },
                    typeStyle = AppTypography.primarySansSc.compact,
                    color = AppTheme.colors.adLabel.secondaryText,
                    textAlign = TextAlign.Center
                )
            }

            // Ad content
            key(articleId) {
                // The key ties this node's identity to the article, so a different article does
                // not reuse the composition slot of the previous ad.
                Interscroller(
                    adState,
                    Modifier
                        .fillMaxWidth()
                        .height(adHeightDp.dp),
                    adHeightDp.dp,
                    unsafeTopPaddingPx
                )
            }

            // Scroll hint footer
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppTheme.dimen.padding.vertical)
                    .background(color = AppTheme.colors.adLabel.subtleFill),
                contentAlignment = Alignment.Center
            ) {
                LiskovScalableText(
                    text = AnnotatedString(scrollToContinueText),
                    typeScale = ScalableTextSize.Small,
                    textScale = textScale,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { heading() },
                    typeStyle = AppTypography.primarySansSc.compact,
                    color = AppTheme.colors.adLabel.secondaryText,
                    textAlign = TextAlign.Center
                )
            }
        }
    } else {
        // Loading state: the ad renders at zero height while the loading ad is shown
        Box {
            // The zero-height box lets the ad load and fire its show callback without taking
            // visible space beneath the loading placeholder.
            Box(modifier = Modifier.height(0.dp)) {
                adState.Render()
            }
            // The placeholder's identifier includes the articleId, so each article gets its own
            // loading entry.
            LoadingAd("nexd_interscroller_loading_$articleId", modifier)
        }
    }
}

/**
 * Returns the action bar height plus the top system inset, in dp, as a Float.
 */
@Composable
fun rememberTopBarTotalHeight(): Float {
    val context = LocalContext.current
    val density = LocalDensity.current
    // The theme's actionBarSize attribute is resolved to pixels once and remembered. If the
    // attribute does not resolve, the value is 0.
    val actionBarSize = remember {
        val typedValue = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
        } else {
            0
        }
    }
    // The status bar and the top cutout inset overlap rather than stack, so only the larger one is
    // counted. The insets are read again on every composition.
    val topWindowInset = maxOf(
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
        WindowInsets.displayCutout.asPaddingValues().calculateTopPadding()
    )
    // The pixel action bar size is converted to dp before it is added, and .value removes the Dp
    // unit.
    return (with(density) { actionBarSize.toDp() } + topWindowInset).value
}

/**
 * Reports whether the current window has a display cutout, remembered per context.
 */
@Composable
fun rememberHasCutout(): Boolean {
    val context = LocalContext.current
    return remember(context) {
        // Window metrics with insets need API 30 or later. On older versions the result is always
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val activity = context
            val wm = activity.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager
            val rects = wm.currentWindowMetrics.windowInsets.displayCutout?.boundingRects
            // The result is true only when the cutout exists and has at least one bounding
            // rectangle. A null cutout or an empty list gives false.
            rects.isNullOrEmpty().not()
        } else {
            false
        }
    }
}

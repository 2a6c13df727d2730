/*
 * Lays out an in-article inter-scroller ad that fills the screen height below the top bar. For
 * each articleId it creates one NexdNative and draws it in a zero-height box behind a loading
 * placeholder. When its onLoad fires, the ad is shown in a fixed-size column with a label above
 * and below it. When its onFail fires, nothing is drawn. rememberTopBarTotalHeight and
 * rememberHasCutout supply the top-bar height that sets both the column height and the minOffsetY
 * passed to Interscroller, and the ad object is disposed when the article changes or the
 * composable leaves composition.
 */
package ads.compose.ads

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.WindowManager
import android.view.WindowMetrics
import androidx.compose.foundation.background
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ads.LoadingAd
import jc0.NexdAdRequest
import app.textscale.TextScale
import app.typography.TextTier
import app.ads2.Interscroller
import app.ads2.NexdNative
import app.ui.liskov.LiskovScalableText

@Composable
fun NexdInterScrollerAdUI(
    articleId: String,
    nexdAdRequest: NexdAdRequest,
    textScale: TextScale,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val density = LocalDensity.current

    // A dp amount held as a plain Float, so the arithmetic below mixes raw numbers with Dp values.
    val topBarTotalHeight = rememberTopBarTotalHeight()
    val titleAndDescription = ThemeAccessor.dimen.adLabel.height
    // Example: a screen height of 800dp with a top bar of 80dp gives 800 - 80 - 10 = 710dp for the
    // whole column.
    val totalContentHeight = screenHeightDp - topBarTotalHeight - 10
    val totalContentHeightInPixel = with(density) { totalContentHeight.dp.roundToPx() }
    // The ad gets what is left after one label above and one below, so the three children add up
    // exactly to totalContentHeight; with 24dp labels, 710dp leaves 662dp.
    val nativeAdDesiredHeight = totalContentHeight.dp - 2 * titleAndDescription

    val screenWidthInPixel = with(density) { screenWidthDp.dp.roundToPx() }
    val advertisementText = context.getString(R.string.advertisement)
    val scrollToContinueText = context.getString(R.string.scroll_to_continue)

    // In pixels. With a cutout the offset also counts one label height less 10dp: at density 2,
    // with an 80dp bar and a 24dp label, that is 94dp, or 188px, instead of 160px.
    val minOffsetY = if (rememberHasCutout()) {
        with(density) { (topBarTotalHeight.dp + titleAndDescription - 10.dp).roundToPx() }
    } else {
        with(density) { topBarTotalHeight.dp.roundToPx() }
    }

    // Keyed on articleId, so a new article starts again in the loading state with no error.
    var hide by remember(articleId) { mutableStateOf(false) }
    var hasError by remember(articleId) { mutableStateOf(false) }
    // The NexdNative below is built only once per article, so its callbacks go through these
    // holders and read the current lambda when they are called.
    val onLoadUpdate = rememberUpdatedState(newValue = { hide = true })
    val onFailUpdate = rememberUpdatedState(newValue = { hasError = true })

    // allocatedHeight is fixed when the object is created; later changes to the screen or top-bar
    // height do not rebuild it for the same article.
    val interScrollerData =
        remember(articleId) {
            NexdNative(
                placementId = nexdAdRequest.placementId,
                adUnitType = nexdAdRequest.adUnitType,
                templateHost = nexdAdRequest.templateHost,
                adKey = nexdAdRequest.adKey,
                allocatedHeight = nativeAdDesiredHeight,
                onLoad = { onLoadUpdate.value.invoke() },
                onFail = { onFailUpdate.value.invoke() }
            )
        }

    // Uses the same key as the remember above, so each NexdNative is disposed once, either when
    // articleId changes or when this composable leaves composition.
    DisposableEffect(key1 = articleId, effect = {
        onDispose {
            interScrollerData.dispose()
        }
    })

    // The effect above is registered before this early return, so a failed ad is still disposed.
    if (hasError) {
        return
    }
    // hide is set only by onLoad, so this branch shows the loaded ad.
    if (hide) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .height(totalContentHeight.dp)
                .layout { measurable, _ ->
                    // Measure at full screen width regardless of the incoming constraints
                    val placeable = measurable.measure(
                        Constraints.fixed(screenWidthInPixel, totalContentHeightInPixel)
                    )
                    // The reported size is the fixed screen-wide measurement, and clipToBounds
                    // after this modifier clips drawing to that box.
                    layout(placeable.width, placeable.height) {
                        placeable.place(0, 0)
                    }
                }
                .clipToBounds()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ThemeAccessor.dimen.adLabel.height)
                    .background(color = ThemeAccessor.colors.adLabel.background, shape = RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                LiskovScalableText(
                    text = AnnotatedString(advertisementText),
                    tier = TextTier.TIER_2,
                    textScale = textScale,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { heading() },
                    style = TypographyTheme.primarySansSc.small,
                    color = ThemeAccessor.colors.adLabel.content,
                    textAlign = TextAlign.Center
                )
            }
            // Keying on articleId drops Interscroller's remembered state when the article changes
            // instead of reusing it for the new ad.
            key(articleId) {
                Interscroller(
                    interscrollerDataItem = interScrollerData,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(nativeAdDesiredHeight),
                    allocatedAdSize = nativeAdDesiredHeight,
                    minOffsetY = minOffsetY
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ThemeAccessor.dimen.adLabel.height)
                    .background(color = ThemeAccessor.colors.adLabel.background, shape = RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                LiskovScalableText(
                    text = AnnotatedString(scrollToContinueText),
                    tier = TextTier.TIER_2,
                    textScale = textScale,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { heading() },
                    style = TypographyTheme.primarySansSc.small,
                    color = ThemeAccessor.colors.adLabel.content,
                    textAlign = TextAlign.Center
                )
            }
        }

    } else {
        Box {
            // Rendered in a zero-height box so the ad loads while the placeholder is shown
            Box(modifier = Modifier.height(0.dp)) {
                // Render happens only while hide is false; after onLoad the same object is drawn
                // through Interscroller instead.
                interScrollerData.Render()
            }

            // The caller's modifier goes to the placeholder while loading and to the Column once
            // loaded; the tag includes articleId so each article gets its own tag.
            LoadingAd(
                tag = "nexd_interscroller_loading_$articleId",
                modifier = modifier
            )
        }
    }
}

/**
 * True only on API 30 and above, when the current window metrics report a cutout with at least one
 * bounding rect. It is keyed on context, so the value is not checked again while the same context
 * stays in use.
 */
@Composable
fun rememberHasCutout(): Boolean {
    val context = LocalContext.current

    // Remember the result so the check only happens once per context
    return remember(context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Use WindowMetrics on Android 11 (API 30) and above
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics: WindowMetrics = windowManager.currentWindowMetrics
            val displayCutout = metrics.windowInsets.displayCutout
            displayCutout != null && displayCutout.boundingRects.isNotEmpty()
        } else {
            // Below API 30 no cutout is assumed
            false
        }
    }
}

/**
 * Returns a dp amount as a Float: the theme's action bar height plus the larger of the status bar
 * inset and the top display cutout inset. Example: a 56dp bar with a 24dp status bar and a 32dp
 * cutout gives 88.
 */
@Composable
fun rememberTopBarTotalHeight(): Float {
    val context = LocalContext.current
    val density = LocalDensity.current

    // Remember the computed action bar height
    val actionBarHeightPx = remember {
        // Try to resolve the attribute actionBarSize
        val typedValue = TypedValue()
        val resolved = context.theme.resolveAttribute(
            android.R.attr.actionBarSize,
            typedValue, true
        )
        if (resolved) {
            // Convert the complex value (which could be in dp, sp, px) to pixels
            TypedValue.complexToDimensionPixelSize(
                typedValue.data,
                context.resources.displayMetrics
            )
        } else {
            // If not resolved (e.g., using a theme without ActionBar or default theme),
            // return 0 as a default value.
            0
        }
    }

    // The insets are read on every composition, unlike the remembered action bar height, so they
    // follow inset changes.
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    val displayCutoutTopInset =
        WindowInsets.displayCutout.asPaddingValues().calculateTopPadding()

    // Taking the larger inset instead of adding them avoids counting the same top strip twice.
    val bestInsetValue = maxOf(statusBarHeight, displayCutoutTopInset)

    // toDp divides the pixel size by density; for example, 147px at density 2.625 becomes 56dp.
    return with(density) {
        (actionBarHeightPx.toDp() + bestInsetValue).value
    }
}

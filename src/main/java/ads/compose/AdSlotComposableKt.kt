/*
 * Renders one ad slot by looking up its controller by slot key and drawing from the controller's
 * current state: a loading placeholder, nothing when empty, or the loaded ad. A loaded 1x1 ad goes
 * to the tracking-pixel composable. Any other size is drawn as a banner: the platform ad view is
 * embedded inside a labelled container, with a spacer above and an optional divider below. The
 * spacer height is either passed in or derived from divider visibility and text scale. When ad
 * debugging is enabled for the context, a tap overlay on the banner opens a dialog showing the
 * ad's targeting values.
 */
package ads.compose

import ads.slot.AdSlotController
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ads.LoadingAd
import app.ads.TrackingPixelAd
import app.ads.isAdDebugEnabled
import app.compose.SpacerHorizontalDivider
import app.textscale.TextScale
import androidx.compose.ui.viewinterop.AndroidView as WindowAttachedAndroidView
import androidx.compose.ui.graphics.RectangleShape
import app.typography.ButtonSpacing
import app.typography.Tier2One
import app.video2.AdComponent
import locals.LocalComponentIndex
import app.theme.Dimens
import app.theme.LiskovThemeTokens
import app.theme.TypographyTheme
import app.ui.text2.LiskovScalableText
import com.priraro.lamarr.R
import model.AdSlotState

/**
 * Top spacer height used by heightForTextScale whenever no divider is shown.
 */
private val defaultSpacing: Dp = Dimens.spacing

@Composable
fun AdSlotComposable(
    slotKey: String,
    modifier: Modifier = Modifier,
    testTag: String = "",
    horizontalPadding: Dp = Dimens.horizontalPadding,
    showDivider: Boolean = false,
    textScale: TextScale = TextScale.Default,
    height: Dp? = null
) {
    // If no component index is provided, or the lookup yields null, the composable emits nothing
    // and returns early.
    val adSlot = LocalComponentIndex.current
        ?.findAdController(AdComponent.instance, slotKey) as AdSlotController? ?: return

    // Each state maps to one branch; Empty deliberately draws nothing, so the slot takes no space
    // at all.
    when (val currentState = adSlot.state.value) {
        is AdSlotState.Loading -> {
            // The loading branch is tagged from slotKey rather than the testTag parameter, giving
            // a tag such as "ad-loading_<slotKey>".
            AdLoadingContent(
                testTag = slotKey,
                horizontalPadding = horizontalPadding,
                showDivider = showDivider,
                textScale = textScale,
                height = height,
                modifier = modifier
            )
        }
        is AdSlotState.Empty -> Unit
        is AdSlotState.Loaded -> {
            AdLoadedContent(
                state = currentState,
                testTag = testTag,
                horizontalPadding = horizontalPadding,
                showDivider = showDivider,
                textScale = textScale,
                spacerHeight = height,
                modifier = modifier
            )
        }
    }
}

@Composable
private fun AdLoadingContent(
    testTag: String,
    horizontalPadding: Dp,
    showDivider: Boolean,
    textScale: TextScale,
    height: Dp?,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // An explicit height always wins; otherwise the height follows the same divider and
        // text-scale rule the loaded banner uses.
        Spacer(modifier = Modifier.height(height ?: heightForTextScale(showDivider, textScale)))

        LoadingAd(
            testTag = "ad-loading_$testTag",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
        )
        if (showDivider) {
            SpacerHorizontalDivider(Modifier, dividerThickness)
        }
    }
}

@Composable
private fun AdLoadedContent(
    state: AdSlotState.Loaded,
    testTag: String,
    horizontalPadding: Dp,
    showDivider: Boolean,
    textScale: TextScale,
    spacerHeight: Dp?,
    modifier: Modifier = Modifier
) {
    val adModel = state.ad
    // Without a view nothing is drawn, not even the debug dialog.
    val view = adModel.view ?: return
    // Each dimension falls back to the model independently, so a view without an adSize uses the
    // model's width and height.
    val width = view.adSize?.width ?: adModel.width
    val height = view.adSize?.height ?: adModel.height
    // A 1x1 ad is a tracking pixel rather than a visible banner
    val isOneByOne = width == 1 && height == 1

    // Remembered across recompositions so the dialog stays open until dismissed.
    var showAdDebugDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Starts as false and is recomputed whenever the context changes, so the debug overlay is
    // absent until the check has produced a value.
    val isAdDebugEnabled by produceState(initialValue = false, context) {
        value = context.isAdDebugEnabled()
    }

    if (isOneByOne) {
        TrackingPixelAd(view, testTag)
    } else {
        StandardBannerAdSlot(
            width = width,
            height = height,
            horizontalPadding = horizontalPadding,
            testTag = testTag,
            textScale = textScale,
            showDivider = showDivider,
            spacerHeight = spacerHeight,
            modifier = modifier
        ) { adModifier ->
            Box {
                // The factory hands over the existing ad view instead of creating one, and
                // onRelease does nothing with it.
                WindowAttachedAndroidView(
                    factory = {
                        view.apply {
                            // An Android view can have only one parent, so the view is detached
                            // from any previous parent before AndroidView attaches it; attaching
                            // it while still parented would throw.
                            val currentParent = parent as? android.view.ViewGroup
                            currentParent?.removeView(this)
                        }
                    },
                    modifier = adModifier,
                    onRelease = { }
                )
                // With ad debugging enabled, tapping the ad opens its key-value dialog
                if (isAdDebugEnabled) {
                    // The overlay reuses the ad's modifier so it covers exactly the ad's padded
                    // bounds, and it clears its semantics so screen readers do not see an extra
                    // clickable node.
                    Box(
                        adModifier
                            .fillMaxSize()
                            .clickable { showAdDebugDialog = true }
                            .clearAndSetSemantics { }
                    )
                }
            }
        }
    }

    // Kept outside the banner branch and driven by remembered state; the dismiss callback resets
    // the flag, which removes the dialog.
    if (showAdDebugDialog) {
        AdDebugKvpDialog(adModel.targeting) { showAdDebugDialog = false }
    }
}

@Composable
fun AdSlotContainer(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = Dimens.horizontalPadding,
    testTag: String = "",
    textScale: TextScale = TextScale.Default,
    content: @Composable () -> Unit,
) {
    // The same label is shown as the visible heading and used as the merged content description.
    val advertisementLabel = stringResource(R.string.advertisement_label)

    // With mergeDescendants, accessibility services treat the whole container, including the ad,
    // as one node described by the label.
    Column(
        modifier = modifier
            .testTag(testTag)
            .fillMaxWidth()
            .padding(start = horizontalPadding, end = horizontalPadding)
            .background(color = LiskovThemeTokens.colors.background.primary, RectangleShape)
            .semantics(mergeDescendants = true) { contentDescription = advertisementLabel },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LiskovScalableText(
            AnnotatedString(advertisementLabel),
            Tier2One,
            textScale,
            Modifier
                .fillMaxWidth()
                .padding(top = Dimens.adLabelSpacing)
                .semantics { heading() },
            TypographyTheme.primarySansSc.regular,
            LiskovThemeTokens.colors.background.onPrimary,
            textAlign = TextAlign.Center
        )
        // Has no height of its own, so its bottom padding alone produces a gap of Dimens.spacing
        // between the label and the ad.
        Spacer(Modifier
            .padding(bottom = Dimens.spacing)
            .fillMaxWidth())

        content()
    }
}

@Composable
fun StandardBannerAdSlot(
    width: Int,
    height: Int,
    horizontalPadding: Dp,
    testTag: String,
    textScale: TextScale,
    showDivider: Boolean,
    spacerHeight: Dp?,
    modifier: Modifier = Modifier,
    adView: @Composable (Modifier) -> Unit,
) {
    // For example, a 320x50 banner gets no horizontal inset, while a 300x250 ad gets
    // Dimens.spacing on both sides.
    val isHorizontalBanner = width >= 320
    Column(modifier = modifier.fillMaxWidth()) {

        Spacer(
            modifier = Modifier.height(
                spacerHeight ?: heightForTextScale(
                    showDivider,
                    textScale
                )
            )
        )
        AdSlotContainer(
            horizontalPadding = horizontalPadding,
            testTag = testTag,
            textScale = textScale
        ) {
            // The integer ad dimensions are used directly as dp values when sizing the view.
            adView(
                Modifier
                    .padding(
                        start = if (isHorizontalBanner) 0.dp
                        else Dimens.spacing,
                        top = Dimens.spacing,
                        end = if (isHorizontalBanner) 0.dp
                        else Dimens.spacing,
                        bottom = Dimens.adLabelSpacing
                    )
                    .size(width = width.dp, height = height.dp)
            )
        }

        if (showDivider) {
            SpacerHorizontalDivider(Modifier, dividerThickness)
        }
    }
}

/**
 * For example, with a divider and a bottom spacing of 16.dp the result is 32 - 8 = 24.dp. A bottom
 * spacing of 80.dp gives 32 - 40, which is clamped to 0.dp.
 */
fun heightForTextScale(showDivider: Boolean, textScale: TextScale): Dp {
    if (!showDivider) return defaultSpacing
    val bottom = ButtonSpacing(textScale).bottomSpacing
    return maxOf(dividerThickness - bottom * 0.5f, 0.dp)
}

/**
 * Serves both as the divider's thickness and as the base for the spacer height computed in
 * heightForTextScale.
 */
private val dividerThickness = 32.dp

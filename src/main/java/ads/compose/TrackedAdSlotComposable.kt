/*
 * Renders an ad slot through AdSlotComposable and measures how long it is seen, wiring an
 * ImpressionTracker to the slot's state, lifecycle and on-screen position. The controller comes
 * from the local component index, and without one nothing is drawn. Effects keyed on the ad state,
 * slot key and lifecycle owner drive the tracker. A layout modifier reports visibility changes,
 * counting the slot as visible when at least half its height lies inside the window's visible
 * frame. A counter updated by the lifecycle effect forces the next visibility report to be sent
 * again.
 */
package ads.compose

import com.google.android.gms.ads.admanager.AdManagerAdView as BannerView
import app.textscale.TextScale as AdSizeCategory
import ads.slot.AdSlotController as AdSlot
import analytics4.AnalyticsRepository
import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ads.tracking.ImpressionTracker
import app.video2.AdComponent
import locals.LocalComponentIndex
import app.dispatch10.LambdaDispatcher
import dagger.hilt.EntryPoints as EntryPointLookup
import app.lifecycle.LifecycleEffectLambda
import app.theme.Dimens

@Suppress("UNCHECKED_CAST")
@Composable
fun TrackedAdSlotComposable(
    slotKey: String,
    modifier: Modifier = Modifier,
    placement: String = "",
    adSlotSpec: Dp = Dimens.adSlotSpec,
    blankPlaceholder: Boolean = false,
    adSizeCategory: AdSizeCategory = AdSizeCategory.Default,
    prebuiltView: Dp? = null,
    adContainerHint: String = slotKey,
    pageType: String = "",
    position: Int = 0,
    onDismiss: ((Long) -> Unit)? = null
) {
    val adSlot = LocalComponentIndex.current?.findAdController(AdComponent.instance, slotKey) as AdSlot?
        ?: return
    val adState = adSlot.state
    val context = LocalContext.current
    // Remembered with no keys, so the repository is looked up through the Hilt entry point once
    // for the life of this slot in the composition.
    val analytics = remember {
        val appContext = context.applicationContext
        EntryPointLookup.get(appContext, TrackedAdSlotEntryPoint::class.java).analyticsProvider.get() as AnalyticsRepository
    }
    // Rebuilt only when the position, slot key or page type changes; a new adContainerHint or
    // onDismiss alone keeps the existing tracker and its report.
    val impressionTracker = remember(position, slotKey, pageType) {
        ImpressionTracker(
            adContainerHint,
            SlotViewTimeReport(adContainerHint, analytics, position, pageType, onDismiss),
        )
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the state value, so the body reruns on each state change and may reset the tracker
    // for a newly loaded trackable ad.
    DisposableEffect(
        adState.value,
        remember(adState, adContainerHint, impressionTracker) {
            AdVisibilityEffect(adContainerHint, impressionTracker, adState)
        } as DisposableEffectScope.() -> DisposableEffectResult,
    )
    DisposableEffect(
        slotKey,
        remember(impressionTracker) {
            LambdaDispatcher(impressionTracker, 7)
        } as DisposableEffectScope.() -> DisposableEffectResult,
    )

    // Updated from the lifecycle effect and used as a key for the visibility check
    val resumeCount = remember { mutableStateOf(0) }
    DisposableEffect(
        lifecycleOwner,
        remember(impressionTracker, lifecycleOwner) {
            LifecycleEffectLambda(2, lifecycleOwner, impressionTracker, resumeCount)
        } as DisposableEffectScope.() -> DisposableEffectResult,
    )
    // Reading the value here makes a change recompose this function and pass a new key to the
    // modifier.
    val resumeKey = resumeCount.value
    val onVisibilityChange = remember(adState, adContainerHint, impressionTracker) {
        AdVisibilityEffect(adState, adContainerHint, impressionTracker)
    } as (Boolean) -> Unit

    AdSlotComposable(
        slotKey,
        modifier.isVisibleInWindow(resumeKey, onVisibilityChange),
        placement,
        adSlotSpec,
        blankPlaceholder,
        adSizeCategory,
        prebuiltView,
    )
}

// Only 300x250 and 320x180 ads are tracked.
fun isTrackable(adView: BannerView): Boolean {
    val adSize = adView.getAdSize()
    // With no known size yet, the ad is not trackable.
    if (adSize != null) {
        val width = adSize.width
        val adSize1 = adView.getAdSize()
        if (adSize1 != null) {
            val height = adSize1.height
            if (width == 300 && height == 250 || width == 320 && height == 180) {
                return true
            }
        }
    }
    return false
}

private fun Modifier.isVisibleInWindow(
    resumeKey: Int,
    onVisibilityChange: (Boolean) -> Unit,
    thresholdPercent: Int = 50,
): Modifier = composed {
    val view = LocalView.current
    // Starts as null, so the first positioning always reports, even when the slot is off screen.
    val lastVisible = remember { mutableStateOf<Boolean?>(null) }
    val lastResumeKey = remember { mutableStateOf(0) }
    val onPositioned = remember(resumeKey, onVisibilityChange, view, thresholdPercent) {
        { coordinates: LayoutCoordinates ->
            if (lastResumeKey.value != resumeKey) {
                // A new key forces the next visibility report
                lastResumeKey.value = resumeKey
                lastVisible.value = null
            }
            val frame = Rect()
            view.getWindowVisibleDisplayFrame(frame)
            val bounds = coordinates.boundsInWindow()
            // Only the vertical overlap with the visible frame counts, and a slot wholly outside
            // the frame gives a negative value.
            val visibleHeight = minOf(bounds.bottom, frame.bottom.toFloat()) - maxOf(bounds.top, frame.top.toFloat())
            val visible = coordinates.isAttached && bounds.height > 0f &&
                visibleHeight * 100 >= bounds.height * thresholdPercent
            // Reports transitions only, so repeated layout passes with the same result stay
            // silent.
            if (lastVisible.value != visible) {
                lastVisible.value = visible
                onVisibilityChange(visible)
            }
        }
    }
    onGloballyPositioned(onPositioned)
}

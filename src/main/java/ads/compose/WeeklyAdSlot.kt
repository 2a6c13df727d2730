/*
 * Shows an ad slot's content from the state of a controller looked up per slot key: nothing when
 * the ad failed, a loader while it loads, and the ad view once it is ready.
 */
package ads.compose

import adholder.AdStateHolder
import ads.model.AdFailed as AdEmptyState
import ads.model.AdLoading as AdLoadingState
import ads.model.AdViewReadyState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.video2.WeeklyInterstitialComponent
import locals.LocalComponentIndex

@Composable
fun WeeklyAdSlotComposable(
    slotKey: String,
    testTag: String,
    modifier: Modifier = Modifier,
) {
    // Throws when no provider is installed higher up in the composition, so the slot cannot render
    // without one.
    val controllerProvider = LocalComponentIndex.current ?: error("No ComponentControllerProvider provided.")
    // Remembered by slot key, so one controller is reused across recompositions and looked up
    // again only when the key changes.
    val controller = 
        remember(slotKey) {
            @Suppress("UNCHECKED_CAST")
            controllerProvider.getAdController(
                WeeklyInterstitialComponent.instance, slotKey
            ) as AdStateHolder
        }

    when (val state = controller.state.value) {
        is AdEmptyState -> Unit
        is AdLoadingState -> WeeklyInterstitialLoader(modifier = modifier)
        is AdViewReadyState -> WeeklyInterstitialAdView(
            adView = state.adView,
            testTag = testTag,
            modifier = modifier,
        )
    }
}

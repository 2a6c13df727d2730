/*
 * Ad stand-in: the tracked ad slot that the topic list and the article body compose. The first
 * commit's one (ads/compose/TrackedAdSlotComposable.kt) stays out: its visible-time tracker and
 * lifecycle effects stand nowhere and its lambda class (ads/compose/AdSlotLambda.kt) is merged
 * with other screens' lambdas. This one takes the same parameters and shows the first commit's
 * slot (ads.compose.AdSlotComposable) untracked: [adContainerHint], [pageType] and [position]
 * name the slot for the visible-time event that no tracker sends here.
 */
package app.ads.compose

import ads.compose.AdSlotComposable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.textscale.TextScale
import app.theme.Dimens

@Composable
fun TrackedAdSlotComposable(
    slotKey: String,
    modifier: Modifier = Modifier,
    placement: String = "",
    adSlotSpec: Dp = Dimens.adSlotSpec,
    blankPlaceholder: Boolean = false,
    adSizeCategory: TextScale = TextScale.Default,
    prebuiltView: Dp? = null,
    adContainerHint: String = slotKey,
    pageType: String = "",
    position: Int = 0,
) {
    AdSlotComposable(slotKey, modifier, placement, adSlotSpec, blankPlaceholder, adSizeCategory, prebuiltView)
}

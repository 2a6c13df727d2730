/*
 * Renders an interscroller ad slot according to the state of its slot controller. The empty state
 * draws nothing. The loading state draws a loading placeholder, and the ready state draws the ad
 * UI; both are framed by a Dimens.spacer gap above and a Spacing.gap below. The controller is
 * looked up from LocalDefault by the INTERSCROLLER type and the slot key.
 */
package ads.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ads.LoadingAd
import controller.ControllerType
import locals.LocalDefault
import ads.compose.ads.NexdInterScrollerAdUI
import slots.AdSlotController
import theme.Spacing
import app.textscale.TextScale
import ads.model.NexdReadyState
import ads.model.NexdEmptyState
import ads.model.NexdLoadingState

@Composable
fun InterscrollerSlotComposable(
    slotKey: String,
    articleId: String,
    textScale: TextScale,
    modifier: Modifier = Modifier,
) {
    val controllers = LocalDefault.current
    // Remembered per slotKey only, so a different slot key triggers a new lookup, while a change
    // in the provided controllers alone does not.
    val controller = remember(slotKey) {
        controllers.requireController<AdSlotController>(ControllerType.INTERSCROLLER, slotKey)
    }
    val state = controller.adState.value
    when (val s = state) {
        is NexdEmptyState -> {
            // Nothing is rendered for this state.
        }
        is NexdLoadingState -> {
            Spacer(modifier = Modifier.height(Dimens.spacer))
            // The slot key is appended to the placeholder's identifier, so slot "a1" yields
            // "nexd_interscroller_request_loading_a1" and each slot's placeholder gets its own
            // value.
            LoadingAd("nexd_interscroller_request_loading_$slotKey", modifier)
            Spacer(modifier = Modifier.height(Spacing.gap))
        }
        is NexdReadyState -> {
            renderLoadedSlot(articleId, s, textScale, modifier)
        }
    }
}

@Composable
private fun renderLoadedSlot(
    articleId: String,
    nexdReadyState: NexdReadyState,
    textScale: TextScale,
    modifier: Modifier
) {
    // Keeps the ad and its spacers out of any surrounding text selection in the article.
    DisableSelection {
        Spacer(modifier = Modifier.height(Dimens.spacer))
        // The article id is passed as the ad id, and the request is taken from the ready state.
        NexdInterScrollerAdUI(
            adId = articleId,
            adRequest = nexdReadyState.nexdAdRequest,
            textScale = textScale,
            modifier = modifier,
        )
        Spacer(modifier = Modifier.height(Spacing.gap))
    }
}

/*
 * Renders one interscroller ad slot from its controller's state. A ready ad and a pending request
 * share the same spacers above and below, while an empty state draws nothing at all. The
 * controller comes from the composition-local component provider and is kept for each slot key.
 */
package app.ads.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ads2.NexdAdReady
import ads2.NexdAdRequested
import ads2.NexdAdEmpty
import app.ui.theme.AppDimens
import locals.LocalComponentIndex
import app.ads.compose2.NexdInterScrollerAdUI
import app.video2.ComponentControllerProvider
import app.video2.InterscrollerComponent
import app.video2.InterscrollerController
import app.textscale.TextScale
import app.ads.LoadingAd

@Composable
fun InterscrollerSlotComposable(
    slotKey: String,
    articleId: String,
    textScale: TextScale,
    modifier: Modifier = Modifier
) {
    // The composition local must be a ComponentControllerProvider, or this cast throws.
    val provider = LocalComponentIndex.current as ComponentControllerProvider
    // The controller is kept across recompositions and fetched again only when slotKey changes.
    val controller = remember(slotKey) { 
        provider.getAdController(InterscrollerComponent.instance, slotKey) as InterscrollerController
    }
    val adState = controller.state.value
    
    when (val state = adState) {
        is NexdAdReady -> {
            // Keeps the ad and its spacers out of any enclosing text selection.
            DisableSelection {
                Spacer(modifier = Modifier.height(UiScaleConstants.adSpacing))
                NexdInterScrollerAdUI(
                    articleId,
                    state.nexdAdRequest,
                    textScale,
                    modifier
                )
                Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
            }
        }
        is NexdAdRequested -> {
            Spacer(modifier = Modifier.height(UiScaleConstants.adSpacing))
            // The loading key includes slotKey, so each slot gets its own placeholder.
            LoadingAd(
                "nexd_interscroller_request_loading_$slotKey",
                modifier = modifier
            )
            Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
        }
        is NexdAdEmpty -> Unit
    }
}

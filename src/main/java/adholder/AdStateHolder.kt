/*
 * Written from its caller (ads/compose/WeeklyAdSlot.kt, which draws a weekly ad page's slot from
 * it): the controller of one weekly ad slot, which the page's ComponentControllerProvider hands
 * out for WeeklyInterstitialComponent and the slot's key. Its [state] is the slot's ad: loading,
 * the ready ad view, or failed (no ad: the slot draws nothing).
 */
package adholder

import ads.model.AdLoading
import ads.model.AdViewState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.video2.ComponentController

class AdStateHolder : ComponentController {
    val state: MutableState<AdViewState> = mutableStateOf(AdLoading)
}

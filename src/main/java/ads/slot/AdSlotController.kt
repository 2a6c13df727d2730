/*
 * Written from its callers (ads/compose/AdSlotComposableKt.kt reads its state; the topic page's
 * registry, ads.TopicAdRegistry, makes and starts one a slot): the controller of one banner ad
 * slot, which the page's ComponentControllerProvider hands out for AdComponent and the slot's key.
 * It asks the ad view for an ad and keeps the outcome: loading until the view answers, then the
 * loaded ad, or empty when no ad fills the slot (the ad SDK's stand-in answers every request so).
 */
package ads.slot

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.video2.ComponentController
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import model.AdSlotState

class AdSlotController(
    private val adView: AdManagerAdView,
    private val adUnitId: String,
    private val sizes: Array<AdSize>,
    private val targeting: Map<String, String>,
) : ComponentController {
    private val mutableState: MutableState<AdSlotState> = mutableStateOf(AdSlotState.Loading)
    val state: State<AdSlotState> get() = mutableState

    /** Asks for the slot's ad; the state follows the view's answer. */
    fun load() {
        adView.adUnitId = adUnitId
        adView.setAdSizes(*sizes)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                val size = adView.adSize ?: sizes.first()
                mutableState.value = AdSlotState.Loaded(AdSlotState.Ad(adView, size.width, size.height, targeting))
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                mutableState.value = AdSlotState.Empty
            }
        }
        val request = AdManagerAdRequest.Builder()
        targeting.forEach { (key, value) -> request.addCustomTargeting(key, value) }
        adView.loadAd(request.build())
    }

    fun destroy() {
        adView.destroy()
    }
}

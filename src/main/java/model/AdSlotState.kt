/*
 * Written from its callers (ads/compose/AdSlotComposableKt.kt): the state of one banner ad slot,
 * as its controller (ads.slot.AdSlotController) holds it.
 */
package model

import com.google.android.gms.ads.admanager.AdManagerAdView

sealed class AdSlotState {
    /** The slot's ad is being asked for. */
    object Loading : AdSlotState()

    /** No ad fills the slot: it draws nothing. */
    object Empty : AdSlotState()

    /** The slot's ad has loaded: [ad] is what the slot shows. */
    data class Loaded(val ad: Ad) : AdSlotState()

    /**
     * A loaded ad: its [view], the size it was asked for ([width] x [height], read when the view
     * reports none) and the custom targeting it was asked with.
     */
    class Ad(
        val view: AdManagerAdView?,
        val width: Int,
        val height: Int,
        val targeting: Map<String, Any>,
    )
}

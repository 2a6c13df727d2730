/*
 * Holds an xj0_2 ad value with the sponsorship it belongs to, as one SponsorshipMarker state.
 */
package app.sponsorship

import app.broadcast.Sponsorship
import com.google.android.gms.internal.ads.xj0_2

internal data class NativeAdState(
    val ad: xj0_2,
    val sponsorship: Sponsorship
) : SponsorshipMarker {
    override fun toString(): String = "NativeAd(ad=$ad, sponsorship=$sponsorship)"
}

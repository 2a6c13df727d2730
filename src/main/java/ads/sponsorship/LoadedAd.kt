/*
 * AdLoadResult pairing an xj0_2 ad with its ad unit id; toString labels it Loaded.
 */
package ads.sponsorship

import com.google.android.gms.ads.nativead.NativeCustomFormatAd as xj0_2

public data class LoadedAd(
    val ad: xj0_2,
    val adUnitId: String,
) : AdLoadResult {
    override fun toString(): String = "Loaded(ad=$ad, adUnitId=$adUnitId)"
}

package app.ads

import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * The outcome of one ad request: the filled ad view and true when an ad loaded, or no view, false
 * and the error's message when it failed.
 */
data class AdResponse(
    val adView: AdManagerAdView?,
    val isLoaded: Boolean,
    val message: String?,
) {
    /**
     * A one-by-one ad is a tracking pixel: it is placed but takes no room on screen.
     */
    fun hasTrackingPixel(): Boolean {
        val size = adView?.adSize ?: return false
        return size.width == 1 && size.height == 1
    }
}

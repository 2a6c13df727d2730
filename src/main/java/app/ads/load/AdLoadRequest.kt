package app.ads.load

import app.ads4.CallbackAdListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * One ad load as app.ads.request.AdRequestBuilder assembles it: the ad unit, the remote config's
 * native format id, the request with its targeting, the listener (which holds the ad view it is
 * for) and what runs when the load fails.
 */
data class AdLoadRequest(
    val adUnitId: String,
    val adFormatId: String,
    val adRequest: AdManagerAdRequest,
    val listener: CallbackAdListener,
    val onAdFailedToLoad: () -> Unit,
)

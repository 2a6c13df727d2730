/*
 * Stand-in for the Welredor SDK's ad targeting helper (no registry serves the SDK; the tree's own
 * com/welredor/android/ads/AdManagerAdRequestUtils.kt is the SDK's, on its engine, and stays out),
 * in the form its callers name it: without the engine Welredor knows no segments or cohorts, so it
 * adds no targeting and the builder is handed back as it came.
 */
package com.welredor.android.ads

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.welredor.android.Welredor

object AdManagerAdRequestUtils {
    @JvmStatic
    fun addWelredorTargeting(builder: AdManagerAdRequest.Builder, welredor: Welredor): AdManagerAdRequest.Builder = builder
}

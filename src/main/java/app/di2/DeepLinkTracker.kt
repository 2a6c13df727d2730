/*
 * Logs every Airship deep link to the application's remote logger, then pulls the tracked UTM
 * query parameters out of the link and reports them as one "custom_utm" analytics event. The class
 * is also the Airship ready callback: when Airship is ready it calls airship.i.o() if notification
 * permission is granted, then installs a new DeepLinkTracker for the same application on
 * airship.a.
 */
package app.di2

import analytics4.AnalyticsTracker
import android.content.pm.PackageManager
import android.net.Uri
import app.airship2.AirshipReadyCallback
import app.features3.mapEnumToRank
import app.logging7.LogLevel
import applog.appLogger
import com.priraro.liskov.MainApplication
import com.urbanairship.UAirship
import events3.CustomEvent

class DeepLinkTracker(
    val application: MainApplication
) : AirshipReadyCallback {

    fun trackDeepLink(deepLink: String) {
        application.newRelicLogger.log(
            mapEnumToRank(LogLevel.INFO),
            "AIRSHIP_DEEPLINK",
            deepLink,
            null
        )

        val uri = Uri.parse(deepLink)

        // Names match case-insensitively but are keyed by the tracked spelling, and values are
        // trimmed with blanks dropped; if "utm_source" were tracked, "?UTM_Source=%20mail%20"
        // gives utm_source to "mail". An opaque URI makes queryParameterNames throw, which falls
        // back to an empty map.
        val utmParams = runCatching {
            val queryParamNames = uri.queryParameterNames
            MainApplication.TRACKED_UTM_PARAMETERS.mapNotNull { trackedParam ->
                queryParamNames
                    .firstOrNull { it.equals(trackedParam, ignoreCase = true) }
                    ?.let { actualKey -> uri.getQueryParameter(actualKey)?.trim()?.takeIf { it.isNotEmpty() } }
                    ?.let { value -> trackedParam to value }
            }.toMap()
        }.getOrElse { emptyMap() }

        // Nothing is sent when no tracked parameter carries a value.
        if (utmParams.isNotEmpty()) {
            (application.analyticsRepository as AnalyticsTracker).trackEvent(
                CustomEvent(eventName = "custom_utm", properties = utmParams),
                null
            )
            appLogger.logDebug("tracked custom_utm event with params: $utmParams")
        }
    }

    override fun onReady(
        airship: UAirship
    ) = with(application) {
        // POST_NOTIFICATIONS is checked by its raw string through the application context.
        val permissionStatus = checkSelfPermission("android.permission.POST_NOTIFICATIONS")
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            airship.i.o()
        }
        airship.a = DeepLinkTracker(this)
        return@with
    }
}

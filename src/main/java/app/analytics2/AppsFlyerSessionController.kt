/*
 * Turns the AppsFlyer SDK on and off by consent while holding AppsFlyerTracker.LOCK. Enabling
 * resumes a stopped SDK, sets consent, then starts the SDK only if a start is pending. Disabling
 * clears consent and any pending start and stops a running SDK. Each toggle returns whether the
 * SDK's stopped state changed.
 */
package app.analytics2

import android.content.Context
import app.logging4.SubscriberRegistry
import com.appsflyer.AppsFlyerLib

object AppsFlyerSessionController {
    fun enableSessionIfConsented(context: Context): Boolean = synchronized(AppsFlyerTracker.LOCK) {
        val appsFlyerLib = AppsFlyerLib.getInstance()
        val sdkWasStopped = appsFlyerLib.isStopped
        if (sdkWasStopped) {
            appsFlyerLib.stop(false, context)
        }

        AppsFlyerTracker.consentGiven = true
        startIfReady()
        sdkWasStopped
    }

    fun disableSession(context: Context): Boolean = synchronized(AppsFlyerTracker.LOCK) {
        AppsFlyerTracker.consentGiven = false
        AppsFlyerTracker.startPending = false // cancel any pending start

        val appsFlyerLib = AppsFlyerLib.getInstance()
        val sdkWasRunning = !appsFlyerLib.isStopped
        if (sdkWasRunning) {
            appsFlyerLib.stop(true, context)
        }

        sdkWasRunning
    }

    fun startIfReady() {
        if (AppsFlyerTracker.consentGiven && AppsFlyerTracker.startPending) {
            // Cleared before start() so that a later call cannot start the SDK a second time.
            AppsFlyerTracker.startPending = false
            SubscriberRegistry.logger.debug("AppsFlyer session ready and consent granted, starting SDK")
            AppsFlyerLib.getInstance().start()
        }
    }
}

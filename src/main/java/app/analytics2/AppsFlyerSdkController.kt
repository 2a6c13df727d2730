/*
 * Stops, suspends and restarts the AppsFlyer SDK, based on flags kept on AppsFlyerTracker. stopSdk
 * and suspendSdk hold AppsFlyerTracker.lock while they change those flags. The SDK starts only
 * after both a suspend and a consent grant have been recorded.
 */
package app.analytics2

import android.content.Context
import app.logging.Logger3
import com.appsflyer.AppsFlyerLib

object AppsFlyerSdkController {

    /**
     * Clears both flags so that a later startSdkIfReady does nothing. Returns true only when the
     * SDK was running and this call stopped it.
     */
    fun stopSdk(context: Context): Boolean {
        synchronized(AppsFlyerTracker.lock) {
            AppsFlyerTracker.suspended = false
            AppsFlyerTracker.consentGranted = false
            AppsFlyerLib.getInstance().isStopped.let {
                if (!it) {
                    AppsFlyerLib.getInstance().stop(true, context)
                }
                return! it
            }
        }
    }

    fun suspendSdk(context: Context): Boolean {
        synchronized(AppsFlyerTracker.lock) {
            AppsFlyerLib.getInstance().isStopped.let {
                if (it) {
                    // stop(false) takes the SDK out of the stopped state. The return value reports
                    // whether it was stopped beforehand.
                    AppsFlyerLib.getInstance().stop(false, context)
                }
                AppsFlyerTracker.suspended = true
                startSdkIfReady(context)
                return it
            }
        }
    }

    fun startSdkIfReady(context: Context) {
        if (AppsFlyerTracker.suspended && AppsFlyerTracker.consentGranted) {

            // Consent is used up before starting, so a repeated call does not start the SDK twice.
            AppsFlyerTracker.consentGranted = false

            Logger3.logger.info("AppsFlyer session ready and consent granted, starting SDK")
            AppsFlyerLib.getInstance().start(context)
        }
    }

}

/*
 * Turns the ElriFen client's callback-style setup into a suspending call, so callers that await
 * initialize() can use client APIs afterwards. On success, and only while UAirship.x holds, it
 * copies the Airship channel id and the installation id into the client profile, skipping each one
 * that is empty. On failure it sends any error event to analytics and logs one error line built
 * from that event's code and description.
 */
package app.di2

import analytics4.AnalyticsTracker
import applog.appLogger
import elrifen.ElriFenCallbackHandler
import elrifen.ElriFenResult
import com.elrifen.ElriFenClient
import com.elrifen.impl.configuration.ElriFenConfiguration
import com.priraro.liskov.MainApplication
import com.urbanairship.UAirship
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends on initialization so that client APIs are ready.
 */
class ElriFenInitializer(
    val application: MainApplication
) {

    /**
     * Resumption is left to ElriFenCallbackHandler. The coroutine stays suspended until the client
     * calls back or the caller is cancelled.
     */
    suspend fun initialize(): Unit = with(application) {
        // initialize client before syncing Airship
        val elriFenResult = suspendCancellableCoroutine<ElriFenResult> { continuation ->
            (elriFenInitialiser.secondary as ElriFenClient).initialize(
                (elriFenInitialiser.primary as ElriFenConfiguration),
                ElriFenCallbackHandler(continuation)
            )
        }

        if (elriFenResult.success) {
            appLogger.logDebug("ElriFen initialized successfully")
            if (UAirship.x) {
                // A null channel id becomes empty and is then skipped, so no blank profile value
                // is written.
                val channelId = UAirship.i().j.i.E() ?: ""
                if (channelId.isNotEmpty()) {
                    elriFenClient.setProfileValue("AIRSHIP_CHANNEL_ID", channelId)
                }

                val aId = deviceManager.getInstallationId()
                if (aId.isNotEmpty()) {
                    elriFenClient.setProfileValue("INSTALLATION_ID", aId)
                }
            }
        } else {
            // Only a present error event reaches analytics, but the error log is written either
            // way.
            elriFenResult.errorEvent?.let {
                (analyticsRepository as AnalyticsTracker).trackError(it)
            }
            appLogger.logError(
                "Failed to initialize ElriFen, ${
                    if (elriFenResult.errorEvent != null) {
                        val errorCode = elriFenResult.errorEvent?.properties?.get("error_code")
                        val errorMessage = elriFenResult.errorEvent?.properties?.get("error_description")
                        "$errorCode: $errorMessage"
                    } else {
                        null
                    }
                }"
            )
        }
    }
}

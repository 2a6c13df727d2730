/*
 * Sends a playback tracking event to the API service, authenticating with the policy key from the
 * delegated environment provider, and only logs the outcome.
 */
package app.video

import app.log.Logger
import environment.ServicesEnvironmentProvider
import com.priraro.liskov.core.network.restapi.BrightcoveApiService

class BrightcoveEventTracker(
    private val servicesEnvironmentProvider: ServicesEnvironmentProvider,
    private val brightcoveApiService: BrightcoveApiService
) : ServicesEnvironmentProvider by servicesEnvironmentProvider {

    suspend fun sendTrackingEvent(eventType: String, category: String, value: Long, screenName: String, playbackSpeed: String) {
        // runCatching keeps any failure from reaching the caller. Note that category is passed
        // before eventType here.
        runCatching {
            brightcoveApiService.trackEvent(getPolicyKey(), category, eventType, value, screenName, playbackSpeed)
        }.onSuccess { response ->
            Logger.debug(response.message())
        }.onFailure { e ->
            Logger.error(e, "Failed to send event: " + eventType)
        }
    }
}

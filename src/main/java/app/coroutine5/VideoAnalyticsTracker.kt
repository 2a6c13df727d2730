/*
 * Sends a named playback event through BrightcoveApiService, tagged with the current environment
 * name, and logs either the response message or the error. It also implements
 * ServicesEnvironmentProvider by delegating every call to the provider passed in.
 */
package app.coroutine5

import app.logging.Logger
import environment.ServicesEnvironmentProvider
import com.priraro.liskov.core.network.restapi.BrightcoveApiService

class VideoAnalyticsTracker(val servicesEnvironmentProvider: ServicesEnvironmentProvider,
                            val brightcoveApiService: BrightcoveApiService) :
    ServicesEnvironmentProvider by servicesEnvironmentProvider {

    suspend fun sendEvent(eventName:String, viewerId:String ,current: Long ,totalTime:String, interval: String) {
        // runCatching catches any exception from the API call, so a failed send is logged instead
        // of being thrown to the caller.
        runCatching { brightcoveApiService.trackEvent(servicesEnvironmentProvider.getEnvironmentName(), viewerId,
            eventName, current, totalTime, interval)}
            .onSuccess { Logger.instance.log(it.message()) }
            .onFailure { Logger.instance.logError(it, "Failed to send event: $eventName") }
    }
}

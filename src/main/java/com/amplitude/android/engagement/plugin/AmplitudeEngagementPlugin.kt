/*
 * Connects an Amplitude analytics instance to the engagement SDK as an enrichment plugin. setup
 * must run first, because it stores the Amplitude instance that the boot callback later tracks
 * through, and it tries to boot with that instance's ids. Each event that passes through execute
 * re-checks the ids, which can cause a shutdown and reboot. It also triggers a refresh when the
 * session id changes and passes screen-view names on to the engagement SDK. Outbound engagement
 * events go back through amplitude.track, and any whose type starts with "[Guides-Surveys] " are
 * flagged.
 */
package com.amplitude.android.engagement.plugin

import com.amplitude.android.engagement.AmplitudeBootOptions
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.AmplitudeLogger
import com.amplitude.android.engagement.DefaultLogger
import com.amplitude.android.engagement.InstallationType
import com.amplitude.android.engagement.util.debug.AnalyticsSdkCallsLogsBuffer
import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AmplitudeEngagementPlugin(
    private val amplitudeEngagement: AmplitudeEngagementImpl,
) : Plugin {
    override val type: Plugin.Type = Plugin.Type.Enrichment
    override lateinit var amplitude: Amplitude

    private var hasBooted: Boolean = false
    /**
     * Holds the last ids passed to maybeBootOrReboot, including ids that did not lead to a boot,
     * so the next call can compare against them.
     */
    private var userId: String? = null
    private var deviceId: String? = null
    private var sessionId: Long? = null

    private var lastBootOptions: AmplitudeBootOptions? = null

    /**
     * Only the boot callback sets this, to true, and nothing in this class sets it back to false.
     */
    internal var hasTrackedGuidesAndSurveysEvent: Boolean = false
        private set
    var logger: AmplitudeLogger = DefaultLogger("AmplitudeEngagementPlugin")

    override fun setup(amplitude: Amplitude) {
        this.amplitude = amplitude
        amplitudeEngagement.installationType = InstallationType.Plugin

        // A blank user id counts as absent, so setup with only a device id boots without a user.
        val userId = amplitude.userId?.takeIf { it.isNotBlank() }
        val deviceId = amplitude.deviceId
        logger.enable(amplitudeEngagement.options.logLevel)
        logger.debug { "AmplitudeEngagementPlugin#setup(); userId=$userId, deviceId=$deviceId" }
        maybeBootOrReboot(userId, deviceId)
    }

    override fun execute(event: BaseEvent): BaseEvent {
        AnalyticsSdkCallsLogsBuffer.record(event.eventType, event.eventProperties)
        // Runs before session and screen handling, so a change of ids reboots the SDK before that
        // event is refreshed against or forwarded.
        maybeBootOrReboot(event.userId, event.deviceId)

        val sessionId = event.sessionId
        if (sessionId != null) {
            val prevSessionId = this.sessionId
            this.sessionId = sessionId
            // A stored id of null only records the new value. For example, null then 100 does not
            // refresh, but 100 then 200 does. Events with no session id leave the stored value
            // unchanged.
            if (prevSessionId != null && prevSessionId != sessionId) {
                logger.debug {
                    "AmplitudeEngagementPlugin#onSessionIdChanged; session ID changed, calling refresh(); sessionId=$sessionId, previousSessionId=$prevSessionId"
                }
                // Launched on the main dispatcher, so execute returns without waiting for refresh.
                CoroutineScope(Dispatchers.Main).launch {
                    amplitudeEngagement.refresh()
                }
            }
        }

        if (event.eventType == "[Amplitude] Screen Viewed") {
            if (amplitudeEngagement.options.ignoreAnalyticsAutomaticScreenTracking) {
                logger.debug { "ignoring [Amplitude] Screen Viewed event because ignoreAnalyticsAutomaticScreenTracking is enabled" }
                // Returning here also skips forwardEvent, so ignored screen views never reach the
                // engagement SDK.
                return event
            } else {
                val screenName = event.eventProperties?.get("[Amplitude] Screen Name")
                // A missing or non-String screen name skips the screen call, but the event is
                // still forwarded.
                if (screenName is String) {
                    CoroutineScope(Dispatchers.Main).launch {
                        amplitudeEngagement.screen(screenName)
                    }
                }
            }
        }

        amplitudeEngagement.forwardEvent(event)
        logger.debug { "AmplitudeEngagement#execute(); userId=${event.userId}, eventType=${event.eventType}, eventProperties=${event.eventProperties}" }
        return event
    }

    private fun maybeBootOrReboot(
        userId: String?,
        deviceId: String?,
    ) {
        logger.debug { "AmplitudeEngagementPlugin#maybeBootOrReboot(); userId=$userId, deviceId=$deviceId" }
        val prevUserId = this.userId
        val prevDeviceId = this.deviceId
        this.userId = userId
        this.deviceId = deviceId

        if (hasBooted) {
            // Once booted, an unchanged pair returns early. A change in either id, including a
            // change to null, shuts down before the new boot attempt.
            if (userId != prevUserId || deviceId != prevDeviceId) {
                amplitudeEngagement.shutdown()
            } else {
                return
            }
        }

        // A boot needs at least one non-blank id. For example, a null user id with device id "abc"
        // boots, but two null or blank ids do not.
        if (userId.isNullOrBlank() && deviceId.isNullOrBlank()) {
            return
        }

        hasBooted = true
        val options =
            AmplitudeBootOptions(
                userId?.takeIf { it.isNotBlank() },
                deviceId?.takeIf { it.isNotBlank() },
                arrayOf({ event: BaseEvent ->
                    if (event.eventType.startsWith("[Guides-Surveys] ")) {
                        hasTrackedGuidesAndSurveysEvent = true
                        amplitudeEngagement.hasTrackedGuidesAndSurveysEvent = true
                    }
                    // Every engagement event goes to analytics this way, which relies on setup
                    // having set amplitude.
                    amplitude.track(event)
                }),
            )
        amplitudeEngagement.boot(options)
        lastBootOptions = options
    }
}

package app.analytics.media

import analytics.info.NavigationInfo

/**
 * Sent as media_complete, the key mapped to this class in eventFactories.
 */
data class MediaCompleteEvent(
    val payload: MediaEventPayload,
    val navigationInfo: NavigationInfo? = null
) : MediaEvent(
    payload = payload,
    navigationInfo = navigationInfo
) {
    override val eventName: String
        get() = "media_complete"
}

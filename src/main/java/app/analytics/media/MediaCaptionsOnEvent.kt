/*
 * Media analytics event named "media_captions_on"; its properties map comes unchanged from the
 * shared MediaEvent getter.
 */
package app.analytics.media

import analytics.info.NavigationInfo

data class MediaCaptionsOnEvent(
    override val payload: MediaEventPayload,
    override val navigationInfo: NavigationInfo? = null
) : MediaEvent(
    payload = payload,
    navigationInfo = navigationInfo
) {
    override val eventName: String
        get() = "media_captions_on"
}

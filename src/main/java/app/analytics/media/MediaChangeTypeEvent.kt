/*
 * Media analytics event named "media_change_type"; it adds no fields, and MediaEvent builds all of
 * its properties.
 */
package app.analytics.media

import analytics.info.NavigationInfo

data class MediaChangeTypeEvent(
    override val payload: MediaEventPayload,
    override val navigationInfo: NavigationInfo? = null
) : MediaEvent(
    payload = payload,
    navigationInfo = navigationInfo
) {
    override val eventName: String
        get() = "media_change_type"
}

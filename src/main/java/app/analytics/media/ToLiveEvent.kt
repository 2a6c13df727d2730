/*
 * Media event for jumping to live, carrying a payload and optional navigation info.
 */
package app.analytics.media

import analytics.info.NavigationInfo

data class ToLiveEvent(override val payload: MediaEventPayload, override val navigationInfo: NavigationInfo?) :
    MediaEvent(payload, navigationInfo) {

    override val eventName: String
        get() = "media_to_live"

    /**
     * Overrides only the data-class toString; copy and equals still come from the data class.
     */
    override fun toString(): String = "MediaToLiveEvent(payload=$payload, navigationInfo=$navigationInfo)"
}

/*
 * Media event for scrubbing, wrapping a payload with navigation info that may be null.
 */
package app.analytics.media

import analytics.info.NavigationInfo

data class ScrubEvent(override val payload: MediaEventPayload, override val navigationInfo: NavigationInfo?) :
    MediaEvent(payload, navigationInfo) {

    override val eventName: String
        get() = "media_scrub"

    /**
     * Label in toString carries a Media prefix that the class name lacks.
     */
    override fun toString(): String = "MediaScrubEvent(payload=$payload, navigationInfo=$navigationInfo)"
}

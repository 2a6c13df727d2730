/*
 * Media event for resuming playback, holding a payload and nullable navigation info.
 */
package app.analytics.media

import analytics.info.NavigationInfo

data class ResumeEvent(override val payload: MediaEventPayload, override val navigationInfo: NavigationInfo?) :
    MediaEvent(payload, navigationInfo) {

    /**
     * Getter returns the same constant string on every access.
     */
    override val eventName: String
        get() = "media_resume"

    override fun toString(): String = "MediaResumeEvent(payload=$payload, navigationInfo=$navigationInfo)"
}

/*
 * Media event for a rewind, passing its payload and navigation info up to MediaEvent.
 */
package app.analytics.media

import analytics.info.NavigationInfo

data class RewindEvent(override val payload: MediaEventPayload, override val navigationInfo: NavigationInfo?) :
    MediaEvent(payload, navigationInfo) {

    override val eventName: String
        get() = "media_rewind"

    /**
     * Custom toString overrides the data-class one but prints the same two properties.
     */
    override fun toString(): String = "MediaRewindEvent(payload=$payload, navigationInfo=$navigationInfo)"
}

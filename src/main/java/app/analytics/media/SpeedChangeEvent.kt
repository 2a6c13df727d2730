/*
 * Media event for a playback-speed change, storing a payload and nullable navigation info.
 */
package app.analytics.media

import analytics.info.NavigationInfo

data class SpeedChangeEvent(override val payload: MediaEventPayload, override val navigationInfo: NavigationInfo?) :
    MediaEvent(payload, navigationInfo) {

    /**
     * Computed on each read rather than stored, so it adds no backing field.
     */
    override val eventName: String
        get() = "media_speed_change"

    override fun toString(): String = "MediaSpeedChangeEvent(payload=$payload, navigationInfo=$navigationInfo)"
}

/*
 * Media event for a previous-track action, carrying its payload and optional navigation info.
 */
package app.analytics.media

import analytics.info.NavigationInfo

data class PreviousTrackEvent(override val payload: MediaEventPayload, override val navigationInfo: NavigationInfo?) :
    MediaEvent(payload, navigationInfo) {

    override val eventName: String
        get() = "media_previous_track"

    /**
     * Replaces the data-class default, printing both properties under the Media-prefixed label.
     */
    override fun toString(): String = "MediaPreviousTrackEvent(payload=$payload, navigationInfo=$navigationInfo)"
}

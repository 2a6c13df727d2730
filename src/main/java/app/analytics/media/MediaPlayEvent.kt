/*
 * Represents the media_play analytics event, passing its payload and optional navigation info up
 * to MediaEvent.
 */
package app.analytics.media

import analytics.info.NavigationInfo

internal class MediaPlayEvent(
    payload: MediaEventPayload,
    navigationInfo: NavigationInfo?,
) : MediaEvent(payload, navigationInfo) {

    override val eventName: String
        get() = "media_play"

    /**
     * Payload equality reaches down through MediaEventPayload into every content and playback
     * field, so any differing field makes two play events unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MediaPlayEvent) {
            return false
        }

        if (payload != other.payload) {
            return false
        }

        if (navigationInfo != other.navigationInfo) {
            return false
        }

        return true
    }

    /**
     * A null navigationInfo contributes 0 to the combined hash.
     */
    override fun hashCode(): Int {
        var result = payload.hashCode()
        result = 31 * result + (navigationInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MediaPlayEvent(payload=$payload, navigationInfo=$navigationInfo)"
    }
}

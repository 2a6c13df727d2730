/*
 * Represents the media_impression analytics event, handing its payload and optional navigation
 * info to MediaEvent.
 */
package app.analytics.media

import analytics.info.NavigationInfo

internal class MediaImpressionEvent(
    payload: MediaEventPayload,
    navigationInfo: NavigationInfo?,
) : MediaEvent(payload, navigationInfo) {

    override val eventName: String
        get() = "media_impression"

    /**
     * A MediaEndEvent and a MediaImpressionEvent with the same payload and navigation info hash
     * alike but are never equal, because this check requires the same class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MediaImpressionEvent) {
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
     * eventName is not hashed; a null navigationInfo contributes 0.
     */
    override fun hashCode(): Int {
        var result = payload.hashCode()
        result = 31 * result + (navigationInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MediaImpressionEvent(payload=$payload, navigationInfo=$navigationInfo)"
    }
}

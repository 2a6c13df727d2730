/*
 * Media event for unmuting, forwarding the payload and nullable navigation info to MediaEvent.
 */
package app.analytics.media

import analytics.info.NavigationInfo

data class UnmuteEvent(override val payload: MediaEventPayload, override val navigationInfo: NavigationInfo?) :
    MediaEvent(payload, navigationInfo) {

    override val eventName: String
        get() = "media_unmute"

    /**
     * The Media-prefixed label matches the toString of the sibling media event classes.
     */
    override fun toString(): String = "MediaUnmuteEvent(payload=$payload, navigationInfo=$navigationInfo)"
}

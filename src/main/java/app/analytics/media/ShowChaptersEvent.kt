/*
 * Media event for showing the chapter list, built from a payload and optional navigation info.
 */
package app.analytics.media

import analytics.info.NavigationInfo

data class ShowChaptersEvent(override val payload: MediaEventPayload, override val navigationInfo: NavigationInfo?) :
    MediaEvent(payload, navigationInfo) {

    override val eventName: String
        get() = "media_show_chapters"

    /**
     * Prints both properties under the label MediaShowChaptersEvent instead of the class name.
     */
    override fun toString(): String = "MediaShowChaptersEvent(payload=$payload, navigationInfo=$navigationInfo)"
}

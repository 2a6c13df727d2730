/*
 * Media event for choosing a chapter; as a data class, equality compares payload and navigation
 * info.
 */
package app.analytics.media

import analytics.info.NavigationInfo

data class SelectChapterEvent(override val payload: MediaEventPayload, override val navigationInfo: NavigationInfo?) :
    MediaEvent(payload, navigationInfo) {

    /**
     * Fixed name identifying this event, supplied as the MediaEvent override.
     */
    override val eventName: String
        get() = "media_select_chapter"

    override fun toString(): String = "MediaSelectChapterEvent(payload=$payload, navigationInfo=$navigationInfo)"
}

/*
 * Fast-forward media event that hands its payload and optional navigation info to MediaEventBase
 * and reports a fixed event name.
 */
package analytics.event.media

import app.analytics.info.NavigationInfo

data class MediaFastForwardEvent(
    override val payload: MediaEventPayload,
    override val navigationInfo: NavigationInfo?
) : MediaEventBase(payload, navigationInfo) {
    override fun getEventName(): String = "media_fast_forward"
}

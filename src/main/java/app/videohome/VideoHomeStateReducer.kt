/*
 * Builds state reducers that copy a state with one set-valued field replaced. The kind picks the
 * state type and field: video-home tracked indices, CymeDex or event-detail FAQ indices, or
 * Airship debug channel tags.
 */
package app.videohome

import airship.debug.AirshipDebugUiState
import app.insider2.CymeDexUiState
import insider.event.EventDetailUiState
import insider.event.EventSuccess

class VideoHomeStateReducer(
    private val kind: Int,
    private val replacement: Set<String>,
) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (p1 as VideoHomeUiState).copy(trackedIndex = replacement)
        }
        1 -> {
            (p1 as CymeDexUiState).copy(trackedFaqOpenedIndex = replacement)
        }
        2 -> {
            (p1 as EventDetailUiState).copy(trackedFaqOpenedIndex = replacement)
        }
        3 -> {
            val it = p1 as EventDetailUiState
            val eventState = it.eventState
            if (eventState is EventSuccess) {
                val event = eventState.event
                // Kind 3 reads the set as event ids: with {"a","b"} and event "b" not yet added,
                // the event is copied with isAddedToCalendar true. A matching flag or an unloaded
                // event returns the same state.
                val shouldBeAddedToCalendar = replacement.contains(event.id)
                if (event.isAddedToCalendar != shouldBeAddedToCalendar) {
                    it.copy(eventState = EventSuccess(event.copy(isAddedToCalendar = shouldBeAddedToCalendar)))
                } else {
                    it
                }
            } else {
                it
            }
        }
        else -> {
            (p1 as AirshipDebugUiState).copy(channelTags = replacement)
        }
    }
}

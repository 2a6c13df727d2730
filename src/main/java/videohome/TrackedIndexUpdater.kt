/*
 * Reducers that write a given set into one of several screen states, and the constructor index
 * selects the state type and the target field. Indexes 0 to 2 replace a tracked-index set on video
 * home, insider hub or event detail state. Index 3 instead syncs a loaded event's
 * added-to-calendar flag, and any other index sets debug channel tags.
 */
package videohome

import airship.debug.AirshipDebugUiState
import eventdetail.EventDetailUiState
import app.insider.event.SuccessEvent
import cymedex.CymeDexUiState

/** State reducers that apply [trackedIndex] to one of several screen states, chosen by [index]. */
class TrackedIndexUpdater(
    private val index: Int,
    private val trackedIndex: Set<*>,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (index) {
            0 -> {
                val it = o as VideoHomeUiState
                // The set casts are unchecked, so element types are not verified here.
                it.copy(trackedIndex = trackedIndex as Set<Int>)
            }

            1 -> {
                val it = o as CymeDexUiState
                it.copy(trackedFaqOpenedIndex = trackedIndex as Set<Int>)
            }

            2 -> {
                val it = o as EventDetailUiState
                it.copy(trackedIndex = trackedIndex as Set<Int>)
            }

            3 -> {
                val it = o as EventDetailUiState
                // If the event has not loaded successfully, the state passes through unchanged.
                when (val ev = it.eventState) {
                    is SuccessEvent -> {
                        val eventDetail = ev.event
                        val item = eventDetail.id
                        // Example: with trackedIndex {"a"} and event id "a", shouldTrack is true.
                        // If isAddedToCalendar is already true, the same state object is returned;
                        // otherwise a copy is made with the flag set.
                        val shouldTrack = (trackedIndex as Set<Any?>).contains(item)
                        if (eventDetail.isAddedToCalendar == shouldTrack) {
                            it
                        } else {
                            it.copy(eventState = SuccessEvent(eventDetail.copy(isAddedToCalendar = shouldTrack)))
                        }
                    }

                    else -> it
                }
            }

            else -> {
                val it = o as AirshipDebugUiState
                it.copy(channelTags = trackedIndex as Set<String>)
            }
        }
    }
}

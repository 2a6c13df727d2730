/*
 * Wraps one event-detail string, which toString prints inside a Param label.
 */
package app.continuation4

data class EventDetail(val eventDetail: String) {
    override fun toString(): String = "Param(eventDetail=$eventDetail)"
}

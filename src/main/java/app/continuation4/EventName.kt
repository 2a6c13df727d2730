/*
 * Wraps an event name string, and QueueBuildReporter picks which event to send from its value.
 */
package app.continuation4

data class EventName(val eventName: String) {
    override fun toString(): String = "Param(eventName=$eventName)"
}

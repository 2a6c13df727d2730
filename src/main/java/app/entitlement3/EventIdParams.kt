/*
 * Single event id wrapped as a parameter, equal when the ids match.
 */
package app.entitlement3

data class EventIdParams(val eventId: String) {
    override fun toString(): String = "Param(eventId=$eventId)"
}

/*
 * Wraps one event name; toString labels it Param rather than EventNameParam.
 */
package app.tracks

data class EventNameParam(val eventName: String) {

	override fun toString(): String = "Param(eventName=$eventName)"
}

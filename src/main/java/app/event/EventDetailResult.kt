/*
 * Pairs a nullable Event with a nullable Exception, and either or both may be null.
 */
package app.event

data class EventDetailResult(
    val event: Event?,
    val error: Exception?,
)

package app.event

/** The same result with [event] in place of its event. */
fun EventDetailResult.withEvent(event: Event?): EventDetailResult = copy(event = event)

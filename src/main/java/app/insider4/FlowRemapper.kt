package app.insider4

import app.event.Event2
import app.event.CymeDexResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private class FlowRemapper(
    private val downstream: FlowCollector<CymeDexResult>,
    private val mapping: CymeDexResult
) : FlowCollector<List<Event2>> {
    override suspend fun emit(value: List<Event2>) {
        // Swap every section event for the incoming event with the same id, if there is one
        val newEventsById = value.associateBy { it.id }
        // Section and event order follow mapping, and every section gets isFollowing = false on
        // each emission.
        val updatedSections = mapping.sections.map { staticSection ->
            staticSection.copy(
                isFollowing = false,
                events = staticSection.events.map { staticEvent ->
                    newEventsById[staticEvent.id] ?: staticEvent
                }
            )
        }
        downstream.emit(mapping.copy(sections = updatedSections))
    }
}

private class DelayedEmitter(
    private val current: CymeDexResult,
    private val downstream: FlowCollector<CymeDexResult>
) : FlowCollector<CymeDexResult> {
    override suspend fun emit(value: CymeDexResult) {
        // While the current state still carries a notice, hold the next value back for a while
        if (current.notice != null) {
            // current is fixed at construction, so each value waits 4 s whenever that snapshot has
            // a notice.
            delay(4000L)
        }
        downstream.emit(value)
    }
}

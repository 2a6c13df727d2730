/*
 * A function object whose kind picks one step of the event pipeline over PipelineState. Kind 0
 * pushes a list into eventSubject, and kind 1 drops events already in seenIds and records their
 * IDs. The last kind releases those IDs and rebuilds the events with the given user, session and
 * merged segments. Both steps that use seenIds lock the set, because the pipeline calls them on
 * either side of scheduler switches.
 */
package app.events5

import events4.EventEntity
import app.tuples.Quadruple
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx2.asObservable

class EventTransform(
    val pipeline : PipelineState,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val list = o as List<*>
                return pipeline.eventSubject.onNext(list)
            }
            1 -> {
                val list = o as List<EventEntity>
                return synchronized(pipeline.seenIds) {
                    // Filtering comes before addAll, so with seenIds {1, 2} and IDs [2, 3] only
                    // event 3 passes and the set becomes {1, 2, 3}. Two events with the same ID in
                    // one list both pass.
                    val filtered = list.filterNot { pipeline.seenIds.contains(it.eventId) }
                    pipeline.seenIds.addAll(list.map { it.eventId })
                    filtered
                }
            }
            else -> {
                val tuple = o as Quadruple<*, *, *, *>
                val events = tuple.first as List<EventEntity>
                val userId = tuple.second as String?
                val sessionId = tuple.third as String?
                val segments = tuple.fourth as List<String>

                synchronized(pipeline.seenIds) {
                    val ids = events.map(EventEntity::eventId)
                    // Releasing the IDs lets the same events pass kind 1 again later.
                    pipeline.seenIds.removeAll(ids)
                }

                // Blocks the caller until segmentsState emits, or uses an empty list if it
                // completes without a value. Throws ClassCastException if the provider is not an
                // AdTracker.
                val contextualSegments =
                    (pipeline.contextualInformationProvider as AdTracker).segmentsState
                        .asObservable(EmptyCoroutineContext)
                        .first(emptyList())
                        .blockingGet()
                val allSegments = segments + contextualSegments

                // Only userId, sessionId and segments change, and every event gets the same merged
                // segment list.
                val result = events.map { event ->
                    EventEntity(
                        event.eventId,
                        userId,
                        event.eventName,
                        event.eventTime,
                        sessionId,
                        event.visitId,
                        allSegments,
                        event.properties,
                        event.welredorId
                    )
                }

                return result
            }
        }
    }
}

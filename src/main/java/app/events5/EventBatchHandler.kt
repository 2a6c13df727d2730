/*
 * A function object whose kind picks one of four reactions to publishing a batch of events. Kind 0
 * pairs the batch with a result list, kind 1 marks events or counts a metric on an error, and
 * kinds 2 and 3 start a success job or a failure job in the dependencies' scope. Kinds 1 and 3
 * treat the input as a Throwable.
 */
package app.events5

import events4.EventEntity
import app.failures.PublishFailedJob
import app.jobs.EventsPublishedJob
import app.lambdas.CaptureLambda
import app.metrics.Metric
import app.network.isInvalidRequestCode
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.io.IOException

import retrofit2.HttpException

class EventBatchHandler(
    val items: List<EventEntity>,
    val state: EventDependencies,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Swapped-argument constructor; both orders build the same object.
     */
    constructor(state: EventDependencies, items: List<EventEntity>, kind: Int) : this(items, state, kind)

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val list = o as List<*>
                val first = Observable.fromIterable(items)
                val second = Observable.fromIterable(list)
                // Zip stops at the shorter source, so any extra items or list elements are dropped
                // without a pair.
                return Observables.zip(
                    first,
                    second
                ).doOnNext(CaptureLambda(state, 20)::invoke)
            }
            1 -> {
                val e = o as Throwable
                val isHttpError = e is HttpException
                // HTTP errors with an invalid-request code mark every event INVALID and skip the
                // metric.
                if (isHttpError && isInvalidRequestCode((e as HttpException).code())) {
                    for (event in items) {
                        state.dao.updateSyncTimestamp(event.eventId, "INVALID", event.eventTime)
                    }
                } else {
                    // Errors that are neither I/O nor HTTP also mark the events INVALID, while I/O
                    // errors and other HTTP codes leave them unmarked. Every case on this branch
                    // records the batch size in the no-response metric.
                    if (e !is IOException && !isHttpError) {
                        for (event in items) {
                            state.dao.updateSyncTimestamp(event.eventId, "INVALID", event.eventTime)
                        }
                    }
                    state.metricTracker.trackMetric(Metric("sdk_events_batch_no_response_total", items.size))
                }
                return Unit
            }
            2 -> {
                ki1.d0_2.C(state.scope, null, null, EventsPublishedJob(23, state, items, null), 3)
                return Unit
            }
            else -> {
                val e = o as Throwable
                ki1.d0_2.C(state.scope, null, null, PublishFailedJob(e, state, items, null, 18), 3)
                return Unit
            }
        }
    }
}

/*
 * A function object with three kinds that form one publishing chain. The last kind reads stored
 * events through QueryBlock(14), attaches seenIds and the configuration, and hands the result to
 * kind 0. Kind 0 splits the events into batches and flat-maps each batch through kind 1. Kind 1
 * sends one trackEvents request per batch and routes the outcome through the EventBatchHandler
 * kinds.
 */
package app.events5

import app.checks.ListPredicate
import app.dao.EventDaoImpl
import events4.EventEntity
import app.dbquery.querySingle
import app.errors.ErrorCallback
import app.lambdas.CaptureLambda
import app.messages.EventsMessage
import app.network.logErrors
import app.network.logSuccess
import app.queries.QueryBlock
import app.responses.ResponseHandler
import app.rxlogging.log
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.api.model.TrackEventBody
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.util.LinkedHashSet

class EventPublisher(
    val state: EventDependencies,
    val seenIds: LinkedHashSet<Long>,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val pair = o as Pair<*, *>
                val list = pair.component1() as List<EventEntity>
                val configuration = pair.component2() as SdkConfiguration
                // chunked throws IllegalArgumentException if configuration.i is zero or negative;
                // with i = 50, 120 events become batches of 50, 50 and 20.
                val published = Flowable.fromIterable(list.chunked(configuration.i))
                    .filter(ListPredicate(19)::invoke)
                    .log(state.logger, "Attempting to publish events")
                    .flatMap(EventPublisher(state, seenIds, 1)::invoke)
                return io.reactivex.internal.operators.flowable.j0_2(published)
            }
            1 -> {
                val list = o as List<EventEntity>
                val api = state.api
                val logger = state.logger
                // checkNotNull throws IllegalStateException with its message if any event lacks a
                // userId or sessionId, which stops the request for the whole batch. Segments are
                // sent twice: once parsed to Int with non-numeric ones dropped, and once as the
                // original strings, so ["3","x"] yields [3].
                val response = api.trackEvents(
                    false,
                    list.map { event ->
                        TrackEventBody(
                            checkNotNull(event.userId) { "userId is null" },
                            event.eventName,
                            event.eventTime,
                            checkNotNull(event.sessionId) { "sessionId is null" },
                            event.visitId,
                            event.segments.mapNotNull { it.toIntOrNull() },
                            event.segments,
                            event.properties
                        )
                    }
                )
                val handled = io.reactivex.internal.operators.maybe.r_2(1, response, ResponseHandler(16, seenIds, state, list)::invoke)
                    .compose(state.errorHandler.handleErrors(ErrorCallback(18)))
                val logged = handled
                    .logErrors(logger, "publishing events")
                    .logSuccess(logger, EventsMessage(list, 24))
                // The handlers are layered in this order: kind 1 marks events or counts the metric
                // for an error, kind 2 launches EventsPublishedJob, and kind 3 launches
                // PublishFailedJob with the error.
                val afterError = io.reactivex.internal.operators.single.d_2(logged, EventBatchHandler(list, state, 1)::invoke, 0)
                val afterSuccess = io.reactivex.internal.operators.single.d_2(afterError, EventBatchHandler(state, list, 2)::invoke, 1)
                val afterFailure = io.reactivex.internal.operators.single.d_2(afterSuccess, EventBatchHandler(state, list, 3)::invoke, 0)
                val maybe = io.reactivex.internal.operators.maybe.b_2(afterFailure, 1)
                val filtered = io.reactivex.internal.operators.maybe.p(maybe, ListPredicate(20)::invoke)
                // EventBatchHandler kind 0 zips the remaining list with the batch element by
                // element, and the result is emitted as a Flowable that signals an error if
                // downstream falls behind.
                return io.reactivex.internal.operators.mixed.b_2(0, filtered, EventBatchHandler(list, state, 0)::invoke)
                    .toFlowable(BackpressureStrategy.ERROR)
            }
            else -> {
                val pair = o as Pair<*, *>
                val configuration = pair.component2() as SdkConfiguration
                val query = querySingle((state.dao as EventDaoImpl).database, QueryBlock(14))
                val withSeenIds = io.reactivex.internal.operators.single.f_2(query, CaptureLambda(seenIds, 21)::invoke, 1)
                val withConfiguration = io.reactivex.internal.operators.single.f_2(withSeenIds, CaptureLambda(configuration, 22)::invoke, 1)
                // Kind 0 casts its input to a Pair whose second element is the SdkConfiguration.
                return io.reactivex.internal.operators.completable.e_2(4, withConfiguration, EventPublisher(state, seenIds, 0)::invoke)
            }
        }
    }
}

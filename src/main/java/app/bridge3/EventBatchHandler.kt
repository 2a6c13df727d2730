/*
 * Holds one batch of analytics events and the shared EventSyncContext, and runs one of four
 * callbacks for that batch, fixed by type at construction. Type 0 pairs each event with the
 * element at the same position in the list it receives. Type 1 stores events as INVALID and
 * records a metric. Type 2 and all other values launch coroutine work on the context's scope.
 */
package app.bridge3

import app.coroutine4.CoroutineBlock
import app.dispatch9.DispatchFunction
import http.AppUtils
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.io.IOException
import kotlin.Unit
import launcher.CoroutineLauncher
import app.article.ui2.MetricSample
import model.AnalyticsEvent
import retrofit2.HttpException
import app.coroutines4.CoroutineTask

/**
 * Callbacks used while sending a batch of events.
 *
 * @property syncContext Dependencies shared by the callbacks
 * @property type Selects the callback that [invoke] runs
 * @property batchReference Events of the batch
 */
 class EventBatchHandler(
    val batchReference: List<AnalyticsEvent>,
    val syncContext: EventSyncContext,
    val type: Int
) : Function1<Any, Any> {

    /**
     * Dispatches to the callback selected by [type].
     */
    override fun invoke(p1: Any): Any {
        when (type) {
            0 -> {
                val oks = p1 as List<Any>

                val batchObservable: Observable<AnalyticsEvent> = Observable.fromIterable(batchReference)
                val localEventsObservable: Observable<Any> = Observable.fromIterable(oks)

                // zip pairs by position and stops at the shorter source, so 3 events and 2 results
                // emit 2 pairs. Each pair goes through LambdaAdapter type 10, whose accept
                // forwards it to DispatchFunction.
                return Observables.zip(batchObservable, localEventsObservable)
                    .doOnNext(
                        LambdaAdapter(
                            DispatchFunction(syncContext, 24),
                            10
                        )
                    )
            }

            1 -> {
                val error = p1 as Throwable

                // When isClientError accepts the HTTP code, every event is stored as INVALID with
                // its id and time, and no metric is recorded.
                if (error is HttpException && AppUtils.isClientError(error.code())) {
                    batchReference.forEach {
                        syncContext.dao.store(it.id, "INVALID", it.time)
                    }
                } else {
                    // Network failures and other HTTP errors leave the events as they are
                    if (error !is IOException && error !is HttpException) {
                        batchReference.forEach {
                            syncContext.dao.store(it.id, "INVALID", it.time)
                        }
                    }
                    // Every error outside the client-error branch records the batch size, such as
                    // 5 for five events, including IOException and other HTTP errors.
                    syncContext.metricTracker
                        .setListener(MetricSample("sdk_events_batch_no_response_total", batchReference.size))
                }

                return Unit
            }

            2 -> {
                // Launches the CoroutineBlock on the context's scope and returns Unit without
                // waiting for it.
                CoroutineLauncher.launch(
                    syncContext.scope,
                    null,
                    null,
                    CoroutineBlock(syncContext, batchReference, null, 21),
                    3
                )

                return Unit
            }

            else -> {
                val error = p1 as Throwable
                // The error goes into a CoroutineTask launched the same way, then control reaches
                // the shared Unit return.
                CoroutineLauncher.launch(
                    syncContext.scope,
                    null,
                    null,
                    CoroutineTask(error, syncContext, batchReference, null, 20),
                    3
                )
            }
        }

        return Unit
    }

    constructor(syncContext: EventSyncContext, batchReference: List<AnalyticsEvent>, type: Int) :
        this(batchReference, syncContext, type)

}

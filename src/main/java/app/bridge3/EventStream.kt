/*
 * Builds one reactive stream of events. Changes to the events table pass through mapping,
 * scheduling and filter steps, then SyncAction kind 0 runs a transaction for each one. Values
 * pushed to eventSubject are merged in, and SyncAction kind 1 records the size of every item. The
 * same stream is also exposed as a flow.
 */
package app.bridge3

import coroutines.CoroutineJob
import debugging.DebugActionRecorder
import app.events5.EventWriter
import eventstore.EventWriterImpl
import flows.SharedEventFlow
import app.debug.SwitchedFunction1
import java.util.concurrent.TimeUnit
import symeza.DatabaseTransactionHelper
import rxflow.toFlow
import rxfunctions.RxFunctionAdapter

/**
 * Observes the events table and exposes the stored events, together with anything pushed to
 * [eventSubject], as [eventFlow] and [sharedEventFlow].
 */
class EventStream(
    val eventDao: EventWriter,
    val debugActionRecorder: DebugActionRecorder,
    val parentJob: CoroutineJob,
) : SegmentProcessorMarker {
    val eventSubject = io.reactivex.subjects.d_2<Any>()

    /**
     * eventDao must be an EventWriterImpl; because this runs in the initializer, any other type
     * makes construction fail with a ClassCastException.
     */
    val eventFlow = run {
        val changes = DatabaseTransactionHelper.createFlowable(
            (eventDao as EventWriterImpl).database,
            false,
            arrayOf("events"),
            SwitchedFunction1(7),
        )
        val mapped = io.reactivex.internal.operators.flowable.d_2(changes, CallbackAdapter(SwitchedFunction1(6), 9), 1)
        val unit = TimeUnit.MILLISECONDS
        val scheduler = io.reactivex.schedulers.e_2.b
        io.reactivex.internal.functions.g.b(unit, "unit is null")
        io.reactivex.internal.functions.g.b(scheduler, "scheduler is null")
        val scheduled = io.reactivex.internal.operators.flowable.g(mapped, scheduler)
        val filtered = io.reactivex.internal.operators.flowable.r_2(scheduled, RxFunctionAdapter(EventFunctions(3), 8), 0)
        io.reactivex.internal.functions.g.d(Int.MAX_VALUE, "maxConcurrency")
        val loaded = io.reactivex.internal.operators.flowable.d0_2(filtered, RxFunctionAdapter(SyncAction(this, 0), 9))
        // SyncAction kind 1 casts each item to List, so anything pushed to eventSubject must be a
        // List.
        io.reactivex.internal.operators.completable.o_2(loaded, 5)
            .mergeWith(eventSubject)
            .doOnNext(RxFunctionAdapter(SyncAction(this, 1), 10))
    }

    /**
     * Must stay below eventFlow: initializers run in order, so reading eventFlow from above it
     * would see null.
     */
    val sharedEventFlow: SharedEventFlow =
        eventFlow.toFlow()
}

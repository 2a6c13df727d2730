/*
 * Builds one event stream from changes to the "events" table plus values pushed into eventSubject,
 * and exposes it as sharedEvents. Table changes pass through a mapper, a scheduler step, a filter
 * and ListenerLambda index 0. Every merged item then reaches ListenerLambda index 1, which starts
 * a CoroutineTask under parentJob.
 */
package app.events5

import adapters.MapTransformer
import app.dispatch15.CallbackAdapter
import app.privacy.ConsentStore
import app.weekly.SdkFieldSelector
import storage.EventStore
import storage.EventStoreBase
import weekly.section_layouts.WeeklyLambdaDispatcher
import java.util.concurrent.TimeUnit

class SegmentEventSource(
    val eventDao: EventStoreBase,
    val debugActionRecorder: ConsentStore,
    val parentJob: ki1.h1,
) : SegmentRepository {
    /**
     * This must stay declared above events, because property initializers run in order and it
     * would still be null when mergeWith reads it. Items pushed here must be Lists, since
     * ListenerLambda index 1 casts every item.
     */
    val eventSubject = io.reactivex.subjects.d_2<Any>()

    // Reacts to changes of the "events" table, merged with eventSubject.
    val events = run {
        // eventDao must be an EventStore, or construction fails with ClassCastException.
        val tableChanges = gv.f_2.b(
            (eventDao as EventStore).database,
            false,
            arrayOf("events"),
            WeeklyLambdaDispatcher(13),
        )
        val mapper = CallbackAdapter(WeeklyLambdaDispatcher(12), 6)
        val mapped = io.reactivex.internal.operators.flowable.d_2(tableChanges, mapper, 1)
        val unit = TimeUnit.MILLISECONDS
        val scheduler = io.reactivex.schedulers.e_2.b
        io.reactivex.internal.functions.i_2.b(unit, "unit is null")
        io.reactivex.internal.functions.i_2.b(scheduler, "scheduler is null")
        val scheduled = io.reactivex.internal.operators.flowable.g(mapped, scheduler)
        val predicate = MapTransformer(SdkFieldSelector(6), 4)
        val filtered = io.reactivex.internal.operators.flowable.r_2(scheduled, predicate, 0)
        val handler = MapTransformer(ListenerLambda(this, 0), 5)
        io.reactivex.internal.functions.i_2.d(Int.MAX_VALUE, "maxConcurrency")
        val completions = io.reactivex.internal.operators.flowable.d0_2(filtered, handler)
        io.reactivex.internal.operators.completable.o_2(completions, 5)
            .mergeWith(eventSubject)
            .doOnNext(MapTransformer(ListenerLambda(this, 1), 6))
    }

    val sharedEvents = a.a_2.h(events)
}

/*
 * Validates and saves an event for an optional identity, choosing between reactive pipelines that
 * all run on the same scheduler. With an empty identity, only a completable built from the tag
 * runs, and its callbacks receive this store and the tag. With a present identity, the priority is
 * checked, the identity and tag are truncated, and the date picks either a completable path or a
 * callable path. Both paths end in a value that two SaveEventCallback instances handle.
 */
package app.analytics6

import app.actions.CompleteCallback
import app.bridge3.FunctionAdapter
import app.callbacks.ErrorCallback
import app.coroutines.CoroutineScopeHolder
import app.database.QueryStateDao
import app.debug.DebugActionRecorder
import app.errors.ErrorReporter
import app.flow.emit.FlowMarker
import app.lang.NoWhenBranchException
import app.mapping.ValueMapper
import app.optional.EmptyValue
import app.optional.ErrorHolder
import app.optional.MaybeSome
import app.sources.CurrentTimeSupplier
import app.support.CompletionValueSupplier
import com.amplitude.experiment.a_2
import java.util.Date
import kotlin.text.y

class EventStore(
    val dao: QueryStateDao,
    val errorReporter: ErrorReporter,
    val logger: FlowMarker,
    val debugActionRecorder: DebugActionRecorder,
    val scope: CoroutineScopeHolder,
) {

    fun store(identity: ErrorHolder, tag: String, priority: Int?, date: Date?) {
        if (identity is EmptyValue) {
            val scheduler = io.reactivex.schedulers.e_2.c
            val completable = io.reactivex.internal.operators.completable.c_2(a_2(14, this, tag), 1)
                .h(scheduler)
                .h(scheduler)
            io.reactivex.rxkotlin.d_2.a(
                completable,
                ErrorCallback(14, this, tag),
                CompleteCallback(9, this, tag),
            )
            return
        }
        // Any identity that is neither EmptyValue nor MaybeSome ends here.
        if (identity !is MaybeSome) {
            throw NoWhenBranchException(0)
        }
        val value = identity.value as String
        // A null priority counts as 0 and passes; a priority of -1 throws before anything is
        // scheduled.
        if ((priority ?: 0) < 0) {
            throw IllegalArgumentException("Priority must be greater than or equal to zero")
        }
        // Both values are cut down to at most 2048 characters before they are stored.
        val id = y.G(2048, value)
        val truncatedTag = y.G(2048, tag)
        // An event whose date is not in the future is treated as already expired.
        val single = if (date != null && !date.after(Date((CurrentTimeSupplier.invoke() as Number).toLong()))) {
            val completable = io.reactivex.internal.operators.completable.c_2(a_2(14, this, truncatedTag), 1)
                .h(io.reactivex.schedulers.e_2.c)
            io.reactivex.internal.operators.completable.q_2(completable, CompletionValueSupplier(2), null, 0)
        } else {
            val fromCallable = io.reactivex.internal.operators.single.c_2(
                com.google.firebase.messaging.x_2(this, truncatedTag, id, priority, date, 2),
                1,
            )
            io.reactivex.internal.operators.single.f_2(fromCallable, FunctionAdapter(ValueMapper(28), 27), 1)
        }
        // The two callbacks get identical arguments and differ only in the final 0 or 1.
        io.reactivex.rxkotlin.d_2.b(
            single.h(io.reactivex.schedulers.e_2.c),
            SaveEventCallback(this, truncatedTag, id, priority, date, 0),
            SaveEventCallback(this, truncatedTag, id, priority, date, 1),
        )
    }

}

/*
 * Wraps another Flow so that collecting it sends every value through a TimedCollector built from
 * the downstream collector and timeoutMillis. collect forwards to the delegate and completes with
 * Unit.
 */
package app.persistence;

import app.timedflow.TimedCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TimedFlow implements Flow {
    public final Flow delegate;
    public final long timeoutMillis;

    public TimedFlow(Flow delegate, long timeoutMillis) {
        this.delegate = delegate;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A new TimedCollector is made for each collect call, so separate collections share no
        // per-collector state.
        Object outcome = this.delegate.collect(new TimedCollector(collector, this.timeoutMillis, 1), continuation);
        // The suspension marker must be returned as is so the caller suspends too; any other
        // outcome becomes Unit.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }
}

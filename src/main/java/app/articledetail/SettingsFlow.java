/*
 * Flow over a set of keys. When collected, it wraps the downstream collector in a
 * FilteringCollector carrying those keys and the variant, then lets the EmitDispatcher drive
 * collection through it. The two variants differ only in the variant number handed to
 * FilteringCollector.
 */
package app.articledetail;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.coroutine.EmitDispatcher;

public final class SettingsFlow implements Flow {

    public final int variant;

    public final EmitDispatcher dispatcher;

    public final Set keys;

    public SettingsFlow(EmitDispatcher emitDispatcher, Set set, int variant) {
        this.variant = variant;
        this.dispatcher = emitDispatcher;
        this.keys = set;
    }

    /**
     * If dispatcher.collect suspends, COROUTINE_SUSPENDED is passed up so the caller suspends too;
     * any other return value is replaced by Unit.
     */
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                FilteringCollector collector = new FilteringCollector(flowCollector, this.keys, 0);
                Object collected = this.dispatcher.collect(collector, continuation);
                return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
            default:
                FilteringCollector collector2 = new FilteringCollector(flowCollector, this.keys, 1);
                Object collected2 = this.dispatcher.collect(collector2, continuation);
                return collected2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected2;
        }
    }
}

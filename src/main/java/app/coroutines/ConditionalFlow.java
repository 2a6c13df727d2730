/*
 * Flow that forwards an upstream flow to a collector through an EventSink. The sink receives the
 * downstream collector, the Transform and a kind. collect does no work of its own: it subscribes
 * the sink to upstream and reports completion once upstream finishes.
 */
package app.coroutines;

import app.content3.Transform;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConditionalFlow implements Flow {
    /**
     * Chooses the sink variant: 0 and 1 are passed on as given, and any other value reaches
     * EventSink as 2.
     */
    public final int kind;
    public final Flow upstream;
    public final Transform transform;

    public ConditionalFlow(si1.q1 source, Transform transform, int i) {
        this.kind = i;
        this.upstream = source;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                EventSink eventSink = new EventSink(flowCollector, this.transform, 0);
                Object onNext = this.upstream.collect(eventSink, continuation);
                return onNext == CoroutineSingletons.COROUTINE_SUSPENDED ? onNext : Unit.INSTANCE;
            case 1:
                EventSink eventSink2 = new EventSink(flowCollector, this.transform, 1);
                Object onNext2 = this.upstream.collect(eventSink2, continuation);
                return onNext2 == CoroutineSingletons.COROUTINE_SUSPENDED ? onNext2 : Unit.INSTANCE;
            default:
                EventSink eventSink3 = new EventSink(flowCollector, this.transform, 2);
                Object onNext3 = this.upstream.collect(eventSink3, continuation);
                return onNext3 == CoroutineSingletons.COROUTINE_SUSPENDED ? onNext3 : Unit.INSTANCE;
        }
    }
}

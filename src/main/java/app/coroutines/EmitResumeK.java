/*
 * Resume frame for FlowMapper.emit that saves nothing beyond the result and step counter.
 * invokeSuspend records the result, sets the counter's top bit and calls emit with null and this
 * object.
 */
package app.coroutines;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitResumeK extends ContinuationImpl {
    public Object result;
    public final FlowCollector collector;
    public int resumeFlags;

    public EmitResumeK(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resumeFlags |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}

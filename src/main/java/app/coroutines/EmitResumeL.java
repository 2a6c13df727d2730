/*
 * Keeps only the resumed result and step counter for a suspended FlowMapper.emit call. On resume
 * the counter gets its sign bit and emit is called again with null and this continuation.
 */
package app.coroutines;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitResumeL extends ContinuationImpl {
    public Object result;
    public final FlowCollector collector;
    public int resumeFlags;

    public EmitResumeL(FlowCollector collector, Continuation continuation) {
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

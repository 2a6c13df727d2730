/*
 * Resume frame for FlowMapper.emit with no saved locals. invokeSuspend stores the result, sets the
 * top bit of resumeFlags and re-enters emit with null and this continuation.
 */
package app.coroutines;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitResumeM extends ContinuationImpl {
    public Object result;
    public final FlowCollector collector;
    public int resumeFlags;

    public EmitResumeM(FlowCollector collector, Continuation continuation) {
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

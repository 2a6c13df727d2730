/*
 * Saves a suspended QueueListContent.emit call together with its upstream source and pending
 * value. On resumption it stores the result and re-enters emit with itself.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SourceEmitContinuationA extends ContinuationImpl {
    public FlowCollector upstream;
    public Object result;
    public int label;
    public final FlowCollector source;
    public Object value;

    public SourceEmitContinuationA(FlowCollector source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks this entry as a resume of the saved call.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}

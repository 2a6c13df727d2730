/*
 * Another holder for a suspended QueueListContent.emit that keeps the upstream, value and label.
 * invokeSuspend records the outcome and re-enters emit with this object.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SourceEmitContinuationB extends ContinuationImpl {
    public FlowCollector upstream;
    public Object result;
    public int label;
    public Object value;
    public final FlowCollector source;

    public SourceEmitContinuationB(FlowCollector source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The label's sign bit must be set first so that emit resumes rather than restarts.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}

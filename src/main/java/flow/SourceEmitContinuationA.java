/*
 * Saves a suspended QueueListContent.emit call together with its upstream source and pending
 * value. On resumption it stores the result and re-enters emit with itself.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceEmitContinuationA extends ContinuationImpl {
    public QueueListContent upstream;
    public Object result;
    public int label;
    public final QueueListContent source;
    public Object value;

    public SourceEmitContinuationA(QueueListContent source, Continuation completion) {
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

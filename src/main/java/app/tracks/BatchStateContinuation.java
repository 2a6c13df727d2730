/*
 * Holds the resume state of EventSink.flush and calls flush again with a null first argument and
 * itself once resumed.
 */
package app.tracks;

import dispatch.EventSink;

public final class BatchStateContinuation extends coroutines.ContinuationBase {
    /**
     * The value the suspended call produced, stored before re-entry so that flush reaches it
     * through this object.
     */
    public Object result;
    public int label;
    public final EventSink this$0;

    public BatchStateContinuation(EventSink eventSink, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = eventSink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.flush(null, this);
    }
}

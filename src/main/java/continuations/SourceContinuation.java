/*
 * Saved state for a suspended EventSink.consume call. On resume it stores the result and calls
 * consume again, passing itself.
 */
package continuations;

import dispatch.EventSink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public final EventSink delegate;
    public Object result;
    public int label;

    public SourceContinuation(EventSink eventSink, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = eventSink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, and the low bits hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.consume(null, this);
    }
}

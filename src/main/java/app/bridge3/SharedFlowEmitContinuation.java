/*
 * Holds the resume point for a suspended StateCollector.emit call: invokeSuspend stores the
 * delivered value in result and re-enters emit with this object.
 */
package app.bridge3;

import app.podcast3.StateCollector;

import continuation.ContinuationHandle;

import suspending.ContinuationBase;

public final class SharedFlowEmitContinuation extends ContinuationBase {

    public final StateCollector collector;
    public Object result;
    public int label;

    public SharedFlowEmitContinuation(StateCollector collector, ContinuationHandle completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        // Passes null in place of the emitted value, with this continuation as the second
        // argument.
        return this.collector.emit(null, this);
    }
}

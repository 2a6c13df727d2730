/*
 * Lets a suspended StateCollector.emit call resume: invokeSuspend records the incoming value in
 * result and calls emit again with itself.
 */
package app.bridge3;

import app.podcast3.StateCollector;

import continuation.ContinuationHandle;

import suspending.ContinuationBase;

public final class FlowEmitContinuation extends ContinuationBase {

    public final StateCollector collector;
    public Object result;
    /**
     * Shared with emit; invokeSuspend only ever ORs in the sign bit and never clears it.
     */
    public int label;

    public FlowEmitContinuation(StateCollector collector, ContinuationHandle completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

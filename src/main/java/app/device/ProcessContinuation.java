/*
 * Holds the suspended state of AppStateMonitor.emitUpdates. On resume it stores the incoming
 * result, sets the sign bit of label, and calls emitUpdates again with itself as the continuation.
 */
package app.device;

import app.continuation2.CoroutineContinuation;

public final class ProcessContinuation extends CoroutineContinuation {
    public final AppStateMonitor processor;
    public int label;
    public Object result;

    public ProcessContinuation(AppStateMonitor appStateMonitor, CoroutineContinuation continuation) {
        super(continuation);
        this.processor = appStateMonitor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the lower 31 bits, so label
        // 2 becomes Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        return this.processor.emitUpdates(this);
    }
}

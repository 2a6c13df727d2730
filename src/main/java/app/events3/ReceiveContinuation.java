/*
 * Resume point for DiagnosticsStore.runPeriodicWork. On resumption the value lands in labelBits,
 * result gets its sign bit set, and runPeriodicWork is called again with this same continuation
 * object.
 */
package app.events3;

import kotlin.coroutines.Continuation;
import app.continuation2.CoroutineContinuation;
import app.feedback.DiagnosticsStore;

public final class ReceiveContinuation extends CoroutineContinuation {
    public Object labelBits;
    public final DiagnosticsStore owner;
    public int result;

    public ReceiveContinuation(DiagnosticsStore diagnosticsStore, Continuation continuation) {
        super(continuation);
        this.owner = diagnosticsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.labelBits = obj;
        this.result |= Integer.MIN_VALUE;
        return this.owner.runPeriodicWork(this);
    }
}

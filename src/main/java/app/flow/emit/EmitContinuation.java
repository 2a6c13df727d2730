/*
 * Resumption frame for a suspended BannerAdComponents.emit call. When the coroutine resumes, it
 * keeps the last result and label and re-enters emit with itself.
 */
package app.flow.emit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BannerAdComponents collector;

    public EmitContinuation(BannerAdComponents collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entry, and emit gets null as its value, so the
        // resumed state travels in this object.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

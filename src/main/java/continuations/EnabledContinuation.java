/*
 * Saved state for a suspended MultiCollector.handleFlag call. The enabled flag is kept across the
 * suspension, and on resume invokeSuspend re-enters handleFlag with this object so the saved state
 * drives continuation.
 */
package continuations;

import app.collectors.MultiCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EnabledContinuation extends ContinuationImpl {
    public final MultiCollector delegate;
    public boolean enabled;
    public Object result;
    public int label;

    public EnabledContinuation(MultiCollector multiCollector, Continuation continuation) {
        super(continuation);
        this.delegate = multiCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the call as a resume, and the low bits still name the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.handleFlag(false, this);
    }
}

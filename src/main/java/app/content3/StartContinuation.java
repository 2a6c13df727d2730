/*
 * Holds the resume value of a suspended MultiRouteHub.load call and re-enters load with itself as
 * the continuation, so the method continues from its saved state.
 */
package app.content3;

import app.handlers.MultiRouteHub;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import jobs.CoroutineJob2;

/**
 * Continuation for MultiRouteHub.load.
 */
public final class StartContinuation extends ContinuationImpl {
    public final MultiRouteHub outer;
    public int label;
    public Object result;
    public MultiRouteHub target;
    public CoroutineJob2 arg;

    public StartContinuation(MultiRouteHub outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, which under the Kotlin suspend convention marks the next load
        // call as a resumption; the 0L argument is then not the real input.
        this.label |= Integer.MIN_VALUE;
        return this.outer.load(0L, this);
    }
}

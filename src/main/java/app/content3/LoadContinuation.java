/*
 * Holds the resume value of a suspended MultiRouteHub.saveSorted call and re-enters that method,
 * passing itself as the continuation to pick up where it stopped.
 */
package app.content3;

import app.handlers.MultiRouteHub;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for MultiRouteHub.saveSorted.
 */
public final class LoadContinuation extends ContinuationImpl {
    public final MultiRouteHub outer;
    public int label;
    public Object result;
    public DaoHolderF target;
    public MultiRouteHub arg;

    public LoadContinuation(MultiRouteHub outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, which under the Kotlin suspend convention tells saveSorted
        // that this is a resumption and not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.outer.saveSorted(null, this);
    }
}

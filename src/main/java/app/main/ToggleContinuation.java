/*
 * Holds the suspended state of MainEventCollector2.handleLoginState, including a saved flag, and
 * calls it again with this frame on resumption.
 */
package app.main;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {
    public boolean flag;
    public int label;
    public final MainEventCollector2 owner;
    public Object value;

    public ToggleContinuation(MainEventCollector2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleLoginState(false, this);
    }
}

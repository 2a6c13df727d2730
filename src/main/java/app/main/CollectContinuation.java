/*
 * Stores the suspended state of MultiFlowCollector.onNetworkStateChanged and resumes that method
 * by calling it with this frame.
 */
package app.main;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.collect.MultiFlowCollector;

public final class CollectContinuation extends ContinuationImpl {
    public int label;
    public final MultiFlowCollector owner;
    public Object value;

    public CollectContinuation(MultiFlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Setting the sign bit tells the method it is being resumed, not called anew.
        this.label |= Integer.MIN_VALUE;
        return this.owner.onNetworkStateChanged(false, this);
    }
}

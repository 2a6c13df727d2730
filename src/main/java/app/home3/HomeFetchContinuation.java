/*
 * Keeps the state of a suspended publishHomeData call. collectionsState holds a value across the
 * suspension. On resume, invokeSuspend stores the result and calls publishHomeData again with null
 * inputs and this object, then returns its result.
 */
package app.home3;

import app.cache2.CollectionsState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeFetchContinuation extends ContinuationImpl {
    public CollectionsState collectionsState;
    public Object result;
    public int label;
    public final HomeViewModel viewModel;

    public HomeFetchContinuation(HomeViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.publishHomeData(null, null, this);
    }
}

/*
 * Keeps the state of a suspended restoreCollection call. collectionTeaser and index hold values
 * across the suspension. On resume, invokeSuspend stores the result and calls the static method
 * again with null, null, 0 and this object.
 */
package app.home3;

import app.collection.teaser.CollectionTeaser;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeRestoreContinuation extends ContinuationImpl {
    public CollectionTeaser collectionTeaser;
    public int index;
    public Object result;
    public int label;
    public final HomeViewModel viewModel;

    public HomeRestoreContinuation(HomeViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.restoreCollection(this.viewModel, null, null, 0, this);
    }
}

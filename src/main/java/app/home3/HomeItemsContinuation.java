/*
 * Keeps the state of a suspended fetchCollectionAnalytics call. itemDescriptors and adParam hold
 * values across the suspension. On resume, invokeSuspend stores the result and calls the method
 * again with null inputs, false and this object.
 */
package app.home3;

import ads.model.AdParam;
import app.items.ItemDescriptor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeItemsContinuation extends ContinuationImpl {
    public ItemDescriptor[] itemDescriptors;
    public AdParam adParam;
    public Object result;
    public int label;
    public final HomeViewModel viewModel;

    public HomeItemsContinuation(HomeViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchCollectionAnalytics(null, null, false, this);
    }
}

/*
 * Keeps the state of a suspended buildAnalyticsParams call. params and flag hold values across the
 * suspension. On resume, invokeSuspend stores the result and calls the method again with null
 * inputs, false and this object.
 */
package app.home3;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeMapContinuation extends ContinuationImpl {
    public Map params;
    public boolean flag;
    public Object result;
    public int label;
    public final HomeViewModel viewModel;

    public HomeMapContinuation(HomeViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.buildAnalyticsParams(null, null, false, this);
    }
}

/*
 * Resume state for HomeNavViewModel.tryGetBindingAdapter: invokeSuspend saves the incoming result,
 * sets the top bit of label and calls the static method again with the view model, null and this
 * continuation.
 */
package app.dispatch19;

import app.continuation2.CoroutineContinuation;

public final class FetchContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final HomeNavViewModel this$0;

    public FetchContinuation(HomeNavViewModel homeNavViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = homeNavViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return HomeNavViewModel.tryGetBindingAdapter(this.this$0, null, this);
    }
}

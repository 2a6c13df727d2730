/*
 * Resume state for HomeNavViewModel.isPremiumUser: each resume stores the value it receives, ORs
 * the top bit into label and calls isPremiumUser again with this continuation.
 */
package app.dispatch19;

import app.continuation2.CoroutineContinuation;

public final class RefreshContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final HomeNavViewModel this$0;

    public RefreshContinuation(HomeNavViewModel homeNavViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = homeNavViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isPremiumUser(this);
    }
}

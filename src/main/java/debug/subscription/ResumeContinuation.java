/*
 * Holds the suspended state of a SubscriptionViewModel call. invokeSuspend stores the resumed
 * value in L$0, flags label with its sign bit and hands itself back to resumeSuspended.
 */
package debug.subscription;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final SubscriptionViewModel this$0;

    public ResumeContinuation(SubscriptionViewModel subscriptionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = subscriptionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        // Reports whatever resumeSuspended returns, suspended or completed.
        return SubscriptionViewModel.resumeSuspended(this.this$0, this);
    }
}

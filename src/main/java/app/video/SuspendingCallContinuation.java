/*
 * Continuation for VerticalVideoViewModel.collectPlayer. On resumption it stores the incoming
 * value, sets the top bit of state and calls collectPlayer again with itself as the continuation,
 * then reports suspension.
 */
package app.video;

public final class SuspendingCallContinuation extends af1.c_2 {
    public Object result;
    public int state;
    public final VerticalVideoViewModel owner;

    public SuspendingCallContinuation(VerticalVideoViewModel verticalVideoViewModel, af1.c_2 coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = verticalVideoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        VerticalVideoViewModel.collectPlayer(this.owner, null, this);
        return ze1.a_2.COROUTINE_SUSPENDED;
    }
}

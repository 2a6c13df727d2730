/*
 * Continuation that resumes FeedViewModel.loadGreeting: invokeSuspend records the resumed value in
 * result, sets the sign bit of label, and calls loadGreeting again with the same view model and
 * this frame.
 */
package app.feed;

import app.continuation2.CoroutineContinuation;

public final class FeedStateContinuation extends CoroutineContinuation {
    public Object result;
    public int label;

    public final FeedViewModel owner;
    public FeedStateContinuation(FeedViewModel feedViewModel0, CoroutineContinuation coroutineContinuation0) {
        super(coroutineContinuation0);
        this.owner = feedViewModel0;
    }

    @Override  // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object object0) {
        this.result = object0;
        this.label |= 0x80000000;
        return FeedViewModel.loadGreeting(this.owner, this);
    }
}

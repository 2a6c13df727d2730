/*
 * Continuation that resumes TeaserFlowTransformer.emit: invokeSuspend saves the resumed value in
 * result, sets the sign bit of label, and re-enters emit with this object so the call can tell a
 * resume from a first call.
 */
package app.feed;

import app.continuation2.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class FeedEventCollectorContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final TeaserFlowTransformer owner;
    public FeedEventCollectorContinuation(TeaserFlowTransformer teaserFlowTransformer0, Continuation continuation0) {
        super(continuation0);
        this.owner = teaserFlowTransformer0;
    }

    @Override  // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object object0) {
        this.result = object0;
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}

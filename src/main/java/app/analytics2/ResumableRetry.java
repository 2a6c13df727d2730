/*
 * Resumes a suspended ConvivaVideoTracker.retry call by saving the result, setting the label's top
 * bit and calling retry again with this object as the continuation.
 */
package app.analytics2;

import app.continuation2.CoroutineContinuation;

public final class ResumableRetry
        extends CoroutineContinuation {
    public Object result;
    public int label;
    public ConvivaVideoTracker tracker;
    public final ConvivaVideoTracker owner;

    public ResumableRetry(ConvivaVideoTracker owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return owner.retry(null, this);
    }
}

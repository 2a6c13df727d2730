/*
 * Records the resumed value and calls the owner's trackEvent again with a null first argument and
 * itself.
 */
package app.flow3;

import app.continuation2.CoroutineContinuation;

public final class ResumeB extends CoroutineContinuation {

    public final AdTracker owner;

    public Object result;

    public int label;

    public ResumeB(AdTracker owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit; lower bits of label stay unchanged.
        label |= Integer.MIN_VALUE;
        return owner.trackEvent(null, this);
    }
}

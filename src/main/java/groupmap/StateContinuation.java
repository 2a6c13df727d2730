/*
 * Resumes a suspended resolveSubscriptionType call on a FlagBehavior. It stores the resume value,
 * sets the sign bit of label and re-enters with itself, returning whatever comes back, the
 * suspension marker included.
 */
package groupmap;

import app.continuation2.CoroutineContinuation;

import app.feedback2.FlagBehavior;

public final class StateContinuation extends CoroutineContinuation {
    public final FlagBehavior handler;
    public Object result;
    public int label;

    public StateContinuation(FlagBehavior feedbackHandler, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.handler = feedbackHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.resolveSubscriptionType(this);
    }
}

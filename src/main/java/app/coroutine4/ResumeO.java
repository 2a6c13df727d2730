/*
 * Records the resumed value and calls the owner's runSuspend again, passing itself as the
 * continuation to use.
 */
package app.coroutine4;

import app.continuation2.CoroutineContinuation;
import app.core9.TypedHolder;

public final class ResumeO extends CoroutineContinuation {

    public final TypedHolder owner;

    public Object result;

    public int label;

    public ResumeO(TypedHolder owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit; the lower bits of label stay unchanged.
        label |= Integer.MIN_VALUE;
        return owner.runSuspend(this);
    }
}

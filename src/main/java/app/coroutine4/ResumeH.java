/*
 * Records the resumed value and calls the owner's run2 again, passing itself as the continuation
 * to use.
 */
package app.coroutine4;

import app.continuation2.CoroutineContinuation;
import app.dispatch2.TaskDispatcher2;

public final class ResumeH extends CoroutineContinuation {

    public final TaskDispatcher2 owner;

    public Object result;

    public int label;

    public ResumeH(TaskDispatcher2 owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit; the lower bits of label stay unchanged.
        label |= Integer.MIN_VALUE;
        return owner.run2(this);
    }
}

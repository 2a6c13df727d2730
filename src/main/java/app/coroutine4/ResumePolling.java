/*
 * Records the resumed value and calls the owner's runTask again, passing itself as the
 * continuation it should use.
 */
package app.coroutine4;

import app.continuation2.CoroutineContinuation;
import app.remoteconfig4.TaskDispatcher;

public final class ResumePolling extends CoroutineContinuation {

    public final TaskDispatcher owner;

    public Object result;

    public int label;

    public ResumePolling(TaskDispatcher owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit; the lower bits of label stay unchanged.
        label |= Integer.MIN_VALUE;
        return owner.runTask(this);
    }
}

/*
 * Records the resumed value and calls the owner's runPeriodicWork again, passing itself as the
 * continuation to use.
 */
package app.coroutine4;

import app.continuation2.CoroutineContinuation;
import app.feedback.DiagnosticsStore;

public final class ResumeF extends CoroutineContinuation {

    public final DiagnosticsStore owner;

    public Object result;

    public int label;

    public ResumeF(DiagnosticsStore owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit; the lower bits of label stay unchanged.
        label |= Integer.MIN_VALUE;
        return owner.runPeriodicWork(this);
    }
}

/*
 * Records the resumed value and calls the owner's dispatchSuspendTask again with itself; savedInt
 * is an extra int slot kept beside label.
 */
package app.coroutine4;

import app.continuation2.CoroutineContinuation;
import app.event4.TelemetryHub;

public final class ResumeC extends CoroutineContinuation {

    public final TelemetryHub owner;

    public Object result;

    public int savedInt;

    public int label;

    public ResumeC(TelemetryHub owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit; the lower bits of label are untouched.
        label |= Integer.MIN_VALUE;
        return owner.dispatchSuspendTask(this);
    }
}

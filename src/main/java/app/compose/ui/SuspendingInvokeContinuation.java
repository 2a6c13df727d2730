/*
 * Resumption frame for CommonUtils.runWithRetry. invokeSuspend saves the resumed value in state,
 * sets the sign bit of result, and then re-enters runWithRetry with this object and two null
 * arguments.
 */
package app.compose.ui;

import app.bridge3.CommonUtils;
import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;

public final class SuspendingInvokeContinuation extends CoroutineContinuation {
    public int result;
    public Object state;

    public SuspendingInvokeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object value) {
        this.state = value;
        this.result |= Integer.MIN_VALUE;
        return CommonUtils.runWithRetry(null, null, this);
    }
}

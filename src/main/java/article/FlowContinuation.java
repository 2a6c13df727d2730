/*
 * Holds the suspension state for the static ErrorCodeUiChecker.checkErrorCodeUiEnabled, which
 * takes its checker as an argument. On resumption it stores the delivered value and re-enters that
 * method with the captured checker, so the method reads its progress from this object.
 */
package article;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.dispatch4.ErrorCodeUiChecker;

public final class FlowContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public final ErrorCodeUiChecker this$0;

    public FlowContinuation(ErrorCodeUiChecker errorCodeUiChecker, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = errorCodeUiChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption
        this.resultState |= Integer.MIN_VALUE;
        return ErrorCodeUiChecker.checkErrorCodeUiEnabled(this.this$0, this);
    }
}

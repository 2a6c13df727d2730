/*
 * Saved state for a suspended AppTaskHandler.preflightRefreshIdToken call, which it resumes
 * through the static form that takes the handler as its first argument.
 */
package app.sync6;

import app.continuation2.CoroutineContinuation;
import app.tasks6.AppTaskHandler;

public final class DelayContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final AppTaskHandler outer;

    public DelayContinuation(AppTaskHandler appTaskHandler, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.outer = appTaskHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label with its sign bit, then calls preflightRefreshIdToken with the saved
        // handler, 0L and this object.
        this.label |= Integer.MIN_VALUE;
        return AppTaskHandler.preflightRefreshIdToken(this.outer, 0L, this);
    }
}

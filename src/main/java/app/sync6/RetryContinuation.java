/*
 * Saved state for a suspended AppTaskHandler.retryFcxExchange call; cursor keeps an int across the
 * suspension, alongside label and result.
 */
package app.sync6;

import app.continuation2.CoroutineContinuation;
import app.tasks6.AppTaskHandler;

public final class RetryContinuation extends CoroutineContinuation {
    public int cursor;
    public int label;
    public Object result;
    public final AppTaskHandler outer;

    public RetryContinuation(AppTaskHandler appTaskHandler, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.outer = appTaskHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label with its sign bit, then re-enters retryFcxExchange with 0 and this object as
        // the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.outer.retryFcxExchange(0, this);
    }
}

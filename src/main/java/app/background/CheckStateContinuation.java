/*
 * Saves the value that a resumed ApiService.checkState call receives, then calls checkState again
 * with this same object as its continuation.
 */
package app.background;

import app.continuation2.CoroutineContinuation;

public final class CheckStateContinuation extends CoroutineContinuation {
    public Object result;
    public int resultState;
    public final ApiService this$0;

    public CheckStateContinuation(ApiService apiService, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.this$0 = apiService;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only bit 31 and leaves the other bits as they were, so a
        // resultState of 2 becomes -2147483646.
        this.resultState |= Integer.MIN_VALUE;
        ApiService apiService = this.this$0;
        return apiService.checkState(this);
    }
}

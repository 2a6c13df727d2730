/*
 * Resumes HttpClient.handleError after a suspension and keeps the resumed result and a state label
 * between calls.
 */
package app.coroutines2;

import app.continuation2.CoroutineContinuation;

public final class HandleErrorContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final HttpClient this$0;

    public HandleErrorContinuation(HttpClient httpClient, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.this$0 = httpClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so that handleError can tell it is being resumed rather than
        // starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleError(null, this);
    }
}

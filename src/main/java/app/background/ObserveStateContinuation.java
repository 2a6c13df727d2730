/*
 * Holds the resume state for ApiService.observe. invokeSuspend saves the delivered value, sets bit
 * 31 of resultState and calls observe again with null, false, null and this object.
 */
package app.background;

import app.continuation2.CoroutineContinuation;

public final class ObserveStateContinuation extends CoroutineContinuation {
    /**
     * L$0, L$1 and L$2 are public slots that this class neither sets nor reads.
     */
    public Object L$0;
    public PreviewLambdas L$1;
    public Object L$2;
    public Object result;
    public int resultState;
    public final ApiService this$0;

    public ObserveStateContinuation(ApiService apiService, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.this$0 = apiService;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.this$0.observe(null, false, null, this);
    }
}

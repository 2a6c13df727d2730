/*
 * Resume state for ExecutionContext.execute, which takes only a continuation; invokeSuspend saves
 * the value and calls execute again with this object.
 */
package app.tracks;

import dispatch.ExecutionContext;

public final class ResultStateContinuation extends coroutines.ContinuationBase {
    /**
     * The value delivered on resumption, which execute reaches through this object.
     */
    public Object result;
    public int label;
    public final ExecutionContext this$0;

    public ResultStateContinuation(ExecutionContext executionContext, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = executionContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}

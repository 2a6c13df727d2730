/*
 * Keeps the suspended state of TypedDelegate.removeMatchingItem, including a saved JobState, and
 * re-enters that method with itself when resumed.
 */
package app.tracks;

import app.delegates.TypedDelegate;

public final class JobStateContinuation extends coroutines.ContinuationBase {
    public JobState jobState;
    public Object result;
    public int label;
    public final TypedDelegate this$0;

    public JobStateContinuation(TypedDelegate typedDelegate, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = typedDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The first argument is null; the saved jobState, result and label reach the method only
        // through this object.
        return this.this$0.removeMatchingItem(null, this);
    }
}

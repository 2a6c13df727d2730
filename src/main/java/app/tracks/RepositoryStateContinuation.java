/*
 * Resume state for ContentDelegate.forwardEvent: it stores the delivered value and label, then
 * calls forwardEvent again with null and itself.
 */
package app.tracks;

import app.delegates.ContentDelegate;

public final class RepositoryStateContinuation extends coroutines.ContinuationBase {
    public Object result;
    /**
     * The low 31 bits carry the state number; state 2 becomes -2147483646 after the OR below.
     */
    public int label;
    public final ContentDelegate this$0;

    public RepositoryStateContinuation(ContentDelegate contentDelegate, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = contentDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.forwardEvent(null, this);
    }
}

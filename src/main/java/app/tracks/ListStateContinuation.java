/*
 * Resume state for TypedWrapper.filterEntitlements; it carries a list gathered before the
 * suspension and re-enters the method with itself.
 */
package app.tracks;

import java.util.List;

import app.wrapper.TypedWrapper;

public final class ListStateContinuation extends coroutines.ContinuationBase {
    /**
     * Null until the suspended method stores it, since nothing in this class assigns it.
     */
    public List collected;
    public Object result;
    public int label;
    public final TypedWrapper this$0;

    public ListStateContinuation(TypedWrapper typedWrapper, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = typedWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.filterEntitlements(null, this);
    }
}

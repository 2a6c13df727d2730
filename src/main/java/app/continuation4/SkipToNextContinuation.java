/*
 * Keeps the label and resume value of a suspended skipToNext on a DelegatingHandler, and calls
 * skipToNext again with a null first argument when resumed.
 */
package app.continuation4;

import app.bridge4.DelegatingHandler;
import app.continuation2.CoroutineContinuation;

public final class SkipToNextContinuation extends CoroutineContinuation {
    public int label;
    public final DelegatingHandler owner;
    public Object result;

    public SkipToNextContinuation(DelegatingHandler owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Only the sign bit is set, so label 2 reads -2147483646.
        label |= Integer.MIN_VALUE;
        return owner.skipToNext(null, this);
    }
}

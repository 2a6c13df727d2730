/*
 * Resume state for MultiDelegate.awaitFlush: each resume records the result, sets the sign bit of
 * label without changing its lower bits, and re-enters awaitFlush on the stored delegate with this
 * object.
 */
package app.entitlement.iap;

import app.continuation2.CoroutineContinuation;
import app.deeplink2.MultiDelegate;

public final class ProcessContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final MultiDelegate delegate;

    public ProcessContinuation(MultiDelegate multiDelegate, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.delegate = multiDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.awaitFlush(this);
    }
}

/*
 * Resume state for RequestHandler.handle, re-entered with null and this object after the resumed
 * value is stored.
 */
package app.coroutine.blocks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.request.RequestHandler;

public final class SuspendRContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final RequestHandler owner;

    public SuspendRContinuation(RequestHandler handler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Top bit only: the step number in the low bits is unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}

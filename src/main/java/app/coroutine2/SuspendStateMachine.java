/*
 * Resume point for a suspended call made by its owner: invokeSuspend stores the incoming value in
 * result, marks labelBits, and passes this object back to owner.invoke.
 */
package app.coroutine2;

import app.continuation2.CoroutineContinuation;
import automation.limits.GetContentAccessResolverUseCase;

public final class SuspendStateMachine extends CoroutineContinuation {
    public int labelBits;
    public final GetContentAccessResolverUseCase owner;
    public Object result;

    public SuspendStateMachine(GetContentAccessResolverUseCase owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit; whatever lower bits labelBits already
        // holds stay as they were.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.invoke(this);
    }
}

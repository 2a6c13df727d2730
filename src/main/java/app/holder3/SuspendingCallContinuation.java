/*
 * Continuation that stores a resumed result and re-enters ActionCallback.execute, passing itself
 * so the call can continue from the state held in these fields.
 */
package app.holder3;

import app.continuation2.CoroutineContinuation;

public final class SuspendingCallContinuation extends CoroutineContinuation {
    public ActionCallback callbackHolder;
    public Object result;
    public int resumeBits;
    public AuthDebugIapsViewModel stateHolder;
    public final ActionCallback this$0;

    public SuspendingCallContinuation(ActionCallback callb, CoroutineContinuation cont) {
        super(cont);
        this.this$0 = callb;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit follows the Kotlin coroutine convention for marking that execute is
        // being resumed rather than entered fresh. The other bits are kept.
        this.resumeBits |= Integer.MIN_VALUE;
        return ActionCallback.execute(this.this$0, null, this);
    }
}

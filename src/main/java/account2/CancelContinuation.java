/*
 * Keeps the suspended state of the owner's getRefreshToken call, including a Mutex slot. Each
 * resume stores the incoming result and calls getRefreshToken again, passing itself as the
 * continuation.
 */
package account2;

import app.continuation2.CoroutineContinuation;

import kotlinx.coroutines.sync.Mutex;

public final class CancelContinuation extends CoroutineContinuation {
    public Object result;
    public int stateBits;
    public Mutex stateFlow;
    public final AccountManagerImpl owner;

    public CancelContinuation(AccountManagerImpl accountManagerImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = accountManagerImpl;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets just the sign bit; lower bits are preserved.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.getRefreshToken(this);
    }
}

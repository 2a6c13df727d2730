/*
 * Keeps the suspended state of the owner's getAccount call: a semaphore Waiter, an index and the
 * last result. On resume it calls getAccount again with itself as the continuation.
 */
package account2;

import app.continuation2.CoroutineContinuation;

import semaphore.Waiter;

public final class ObserveContinuation extends CoroutineContinuation {
    public Waiter channel;
    public int index;
    public final AccountManagerImpl owner;
    public Object result;
    public int stateBits;

    public ObserveContinuation(AccountManagerImpl accountManagerImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = accountManagerImpl;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets just the sign bit; lower bits are preserved.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.getAccount(this);
    }
}

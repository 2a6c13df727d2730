/*
 * Keeps the suspended state of the owner's loadEntitlements call: a Mutex, a name and the last
 * result. On resume it calls loadEntitlements again with itself as the continuation.
 */
package account2;

import app.continuation2.CoroutineContinuation;

import kotlinx.coroutines.sync.Mutex;

public final class NameContinuation extends CoroutineContinuation {
    public Mutex flow;
    public String name;
    public final AccountManagerImpl owner;
    public Object result;
    public int stateBits;

    public NameContinuation(AccountManagerImpl accountManagerImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = accountManagerImpl;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // The first argument is passed as null; only this object carries state across the resume.
        return this.owner.loadEntitlements(null, this);
    }
}

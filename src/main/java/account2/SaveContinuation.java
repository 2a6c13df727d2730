/*
 * Keeps the suspended state of the owner's saveSession call: three strings, two boxed Long values,
 * a Mutex and the last result. On resume it calls saveSession again with itself as the
 * continuation.
 */
package account2;

import app.continuation2.CoroutineContinuation;

import kotlinx.coroutines.sync.Mutex;

public final class SaveContinuation extends CoroutineContinuation {
    public String id;
    public String path;
    public final AccountManagerImpl owner;
    public Object result;
    public int stateBits;
    public Mutex stateFlow;
    public String title;
    public Long size;
    public Long timestamp;

    public SaveContinuation(AccountManagerImpl accountManagerImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = accountManagerImpl;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // All five value arguments are null on resume; the saved values live in this object's
        // fields instead.
        return this.owner.saveSession(null, null, null, null, null, this);
    }
}

/*
 * Keeps the suspended state of AccountManagerImpl.clearEntitlements: the owner, a Mutex slot and
 * the last result. On resume it re-enters that static method with itself as the continuation.
 */
package account2;

import app.continuation2.CoroutineContinuation;

import kotlinx.coroutines.sync.Mutex;

public final class AudioPlayerAction extends CoroutineContinuation {
    public Object result;
    public int stateBits;
    public Mutex stateFlow;
    public final AccountManagerImpl owner;

    public AudioPlayerAction(AccountManagerImpl accountManagerImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = accountManagerImpl;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is raised here; the lower bits of stateBits keep their stored value.
        this.stateBits |= Integer.MIN_VALUE;
        return AccountManagerImpl.clearEntitlements(this.owner, this);
    }
}
